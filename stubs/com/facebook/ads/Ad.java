// Stand-in for the Facebook Audience Network SDK's ad type: plain, no ad ever fills.
package com.facebook.ads;

public interface Ad {
}
