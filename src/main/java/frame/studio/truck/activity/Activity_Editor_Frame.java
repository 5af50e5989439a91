/*
 * Runs a photo-in-frame editor. The chosen photo sits in imgtemp under a frame drawable in imgBg.
 * Text, shape and image stickers sit on stickerView, draggable tags sit on tagframe, and saving
 * captures the whole cardScreen as one bitmap. Tab clicks go through onClick, which slides any
 * open panel down, highlights one tab with settab and slides that tab's panel up; onBackPressed
 * closes the first open panel in a fixed order before offering to leave. Picks come back through
 * the callback interfaces, and applyColor uses the shared colorMode string, set by the last color
 * tab pressed, to choose which property receives the color.
 */
package frame.studio.truck.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.Layout;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import frame.studio.truck.R;
import frame.studio.truck.sticker.ImageStickerView;
import frame.studio.truck.view.DottedSeekbar;
import frame.studio.truck.view.ImageCustomTextView;
import frame.studio.truck.view.ShapedDraweeView;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.AdHelper;
import unnamed.AdapterCallback;
import unnamed.BannerAdListener;
import unnamed.ColorAdapter;
import unnamed.DeleteIconEvent;
import unnamed.DrawableSticker;
import unnamed.EditorAssets;
import unnamed.EditorCallback;
import unnamed.Filter;
import unnamed.FilterCallback;
import unnamed.FlipIconEvent;
import unnamed.FontAdapter;
import unnamed.FrameList;
import unnamed.ImageHolder;
import unnamed.ImageItemClickListener;
import unnamed.SavedText;
import unnamed.SavedTextStore;
import unnamed.ShapeAdapter;
import unnamed.StickerIcon;
import unnamed.TextItemClickListener;
import unnamed.TextSticker;
import unnamed.ThumbnailCallback;
import unnamed.ThumbnailTask;
import unnamed.TouchMoveListener;
import unnamed.ZoomIconEvent;

public class Activity_Editor_Frame extends AppCompatActivity
        implements View.OnClickListener, FontAdapter.FontListener, ShapeAdapter.ShapeListener, EditorCallback,
        ColorAdapter.ColorListener, AdapterCallback, FilterCallback, ThumbnailCallback, TextWatcher, View.OnTouchListener {

    static {
        // Runs once when the class is first loaded, before any instance exists; if the library
        // cannot be loaded, class initialization fails and the activity cannot be created.
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * Single-element arrays so the anonymous pre-draw listener in loadImage can write the frame's
     * measured size; both stay 0 until that listener has run, and applyBgFilter scales to them, so
     * filters depend on it having fired first.
     */
    public final int[] measuredHeight = {0};
    public final int[] measuredWidth = {0};
    /**
     * Filled in onCreate before setupViews builds the FontAdapter; applyFont uses an entry as the
     * file name under the assets "fonts/" folder.
     */
    public String[] fontNames;
    @BindView(R.id.llborder)
    public LinearLayout llborder;
    /**
     * Resource ids shown by RvFramlist through ImageListAdapter type 2, which reads ids rather
     * than drawables.
     */
    public int[] frameImages = {R.mipmap.ic_trans, R.drawable.ic_f1, R.drawable.ic_f3, R.drawable.ic_f4, R.drawable.ic_f5, R.drawable.ic_f6, R.drawable.ic_f7, R.drawable.ic_f8, R.drawable.ic_f2};
    /**
     * applyShape indexes this array with the position ShapeAdapter reports, so the order here is
     * the order shown in Rvshapelist.
     */
    public int[] shapeImages = {R.drawable.ic_butterfly, R.drawable.ic_like, R.drawable.ic_apple, R.drawable.ic_certificate_shape, R.drawable.ic_coffee_cup, R.drawable.ic_star, R.drawable.ic_stats};
    /**
     * Resource id of the current frame drawable, taken from FrameList.frames at the intent's
     * "Frame" index and again after the frame chooser returns; loadImage and applyBgFilter both
     * read it.
     */
    public int Frameid;
    @BindView(R.id.llblackwhite)
    public LinearLayout llblackwhite;
    @BindView(R.id.ll_ChangeImage)
    public LinearLayout ll_ChangeImage;
    @BindView(R.id.llemoji)
    public LinearLayout llemoji;
    @BindView(R.id.lltexteditor)
    public LinearLayout lltexteditor;
    @BindView(R.id.ll_Frame)
    public LinearLayout ll_Frame;
    @BindView(R.id.llTag)
    public LinearLayout llTag;
    @BindView(R.id.ll_Flip)
    public LinearLayout ll_Flip;
    @BindView(R.id.imgtemp)
    public ImageView imgtemp;
    @BindView(R.id.imgnon)
    public ImageView imgnon;
    @BindView(R.id.imgBgblur)
    public ImageView imgBgblur;
    @BindView(R.id.imgblackleft)
    public ImageView imgblackleft;
    @BindView(R.id.imgblackbottom)
    public ImageView imgblackbottom;
    @BindView(R.id.imgblackright)
    public ImageView imgblackright;
    @BindView(R.id.imgblacktop)
    public ImageView imgblacktop;
    @BindView(R.id.imgadd)
    public ShapedDraweeView imgadd;
    @BindView(R.id.imgaddt)
    public ShapedDraweeView imgaddt;
    @BindView(R.id.imgaddr)
    public ShapedDraweeView imgaddr;
    @BindView(R.id.imgaddb)
    public ShapedDraweeView imgaddb;
    @BindView(R.id.imgaddl)
    public ShapedDraweeView imgaddl;
    @BindView(R.id.imgdown)
    public ImageView imgdown;
    @BindView(R.id.sbOpacitybar)
    public SeekBar sbOpacitybar;
    @BindView(R.id.llframe)
    public LinearLayout llframe;
    @BindView(R.id.textfullscreen)
    public LinearLayout textfullscreen;
    @BindView(R.id.Cardbw)
    public CardView Cardbw;
    @BindView(R.id.llframelist)
    public LinearLayout llframelist;
    @BindView(R.id.ll_FlipSlect)
    public LinearLayout ll_FlipSlect;
    @BindView(R.id.imgBg)
    public ImageView imgBg;
    @BindView(R.id.cardScreen)
    public CardView cardScreen;
    @BindView(R.id.RvFontlist)
    public RecyclerView RvFontlist;
    @BindView(R.id.Rvshapelist)
    public RecyclerView Rvshapelist;
    @BindView(R.id.ll_FlipImage)
    public LinearLayout ll_FlipImage;
    @BindView(R.id.ll_FlipFrame)
    public LinearLayout ll_FlipFrame;
    @BindView(R.id.stickerView)
    public ImageStickerView stickerView;
    @BindView(R.id.imgSticker)
    public ImageView imgSticker;
    @BindView(R.id.imgdone)
    public ImageView imgdone;
    @BindView(R.id.llAddText)
    public LinearLayout llAddText;
    @BindView(R.id.llCahngeText)
    public LinearLayout llCahngeText;
    @BindView(R.id.llstickerlayer)
    public LinearLayout llstickerlayer;
    @BindView(R.id.llback)
    public LinearLayout llback;
    @BindView(R.id.llFilter)
    public LinearLayout llFilter;
    @BindView(R.id.llremovetext)
    public LinearLayout llremovetext;
    @BindView(R.id.tvText)
    public ImageCustomTextView tvText;
    @BindView(R.id.RvFramlist)
    public RecyclerView RvFramlist;
    @BindView(R.id.Llcolor)
    public LinearLayout Llcolor;
    @BindView(R.id.Rvcolorlist)
    public RecyclerView Rvcolorlist;
    @BindView(R.id.seekBarColorPicker)
    public SeekBar seekBarColorPicker;
    @BindView(R.id.Cardtext)
    public CardView Cardtext;
    @BindView(R.id.imgtextdone)
    public ImageView imgtextdone;
    @BindView(R.id.edttext)
    public AutoCompleteTextView edttext;
    @BindView(R.id.llTextstyle)
    public LinearLayout llTextstyle;
    @BindView(R.id.txtscrollView)
    public LinearLayout txtscrollView;
    @BindView(R.id.Rltextview)
    public RelativeLayout Rltextview;
    @BindView(R.id.llTextColor)
    public LinearLayout llTextColor;
    @BindView(R.id.llTextshadow)
    public LinearLayout llTextshadow;
    @BindView(R.id.llTextbackground)
    public LinearLayout llTextbackground;
    @BindView(R.id.llTextshape)
    public LinearLayout llTextshape;
    @BindView(R.id.llTextalign)
    public LinearLayout llTextalign;
    @BindView(R.id.seekBarshadowcolor)
    public DottedSeekbar seekBarshadowcolor;
    @BindView(R.id.seekbartextsize)
    public SeekBar seekbartextsize;
    @BindView(R.id.seekbartextspace)
    public SeekBar seekbartextspace;
    @BindView(R.id.seekbartextpadding)
    public SeekBar seekbartextpadding;
    @BindView(R.id.llpatternlist)
    public LinearLayout llpatternlist;
    @BindView(R.id.Rvthumbnails)
    public RecyclerView Rvthumbnails;
    @BindView(R.id.Rvstickerlist)
    public RecyclerView Rvstickerlist;
    @BindView(R.id.Rvtext_list)
    public RecyclerView Rvtext_list;
    /**
     * Starts as "action", which matches no branch in applyColor: with a sticker selected a color
     * pick then does nothing, and with none it shows the select toast. Color tabs replace it with
     * "T_color", "T_bgcolor", "T_shadowcolor", "T_bcolor" or "layer".
     */
    public String colorMode = "action";
    /**
     * State of the alignment cycle in the llTextalign case; starting at 1, successive presses set
     * normal, opposite, then center, and repeat.
     */
    public int pos = 1;
    /**
     * Alpha that settab gives every tab except the pressed one; resetTabAlphas puts them all back
     * to 1.
     */
    public float tabalpha = 0.4f;

    /**
     * Outline width for text stickers, written by borderSeekbar as progress / 10 (progress 25
     * gives 2.5) and reused when a "T_bcolor" color pick turns the outline on.
     */
    public float borderWidth = 1.5f;
    /**
     * applyColorAlpha keeps its RGB and swaps only the alpha.
     */
    public int selcolor = Color.BLACK;
    /**
     * Default text for tvText and edttext; llremovetext puts it back, and a picked quote replaces
     * it.
     */
    public String finalText = "Type here";
    /**
     * True while tvText wraps its content; the textfullscreen tab flips it and switches tvText
     * between wrap-content and filling Rltextview.
     */
    public boolean fadeFlag = true;
    /**
     * Two-stop gradient for the color picker's track: slot 0 becomes the chosen preset, slot 1
     * stays white.
     */
    public int[] trackColors = {Color.BLACK, Color.WHITE};
    public Shader shader;
    /**
     * radius is the shadow blur and never changes; the two offsets are set by the shadow seekbar
     * and passed to setShadowLayer in the "T_shadowcolor" branch of applyColor.
     */
    public int radius = 3, shadowdepth_dy = 2, shadowdepth_dx = 2;
    /**
     * Drawing cache of imgBg, taken in the pre-draw listener once the frame's size is known.
     */
    public Bitmap bgBitmap;
    /**
     * Parsed from the launching intent's "imageUri" string extra, so that extra must be present; a
     * finished crop replaces it.
     */
    public Uri imageUri;
    /**
     * Saved texts from store; when store returns null, loadSavedTexts seeds it with four blank
     * entries.
     */
    public ArrayList<SavedText> arrayList = new ArrayList<>();
    /**
     * Rows of Rvtext_list, handed to TextListAdapter in setupViews.
     */
    public String[] qutationsArray = {"\"Strive not to be a success, but rather to be of value.\"", "\"The two most important days in your life are the day you are born and the day you find out why.\"", "\"Believe you can and you’re halfway there.\"", "\"Our lives begin to end the day we become silent about things that matter.\"", "\"Your time is limited, so don’t waste it living someone else’s life.\"", "\"It’s not the years in your life that count. It’s the life in your years.\"", "\"Ask and it will be given to you; search, and you will find; knock and the door will be opened for you.\"", "\"We are what our thoughts have made us; so take care about what you think. Words are secondary. Thoughts live; they travel far.\"", "\"Arise, Awake and Stop not until the goal is reached.\"", "\"A man is born alone and dies alone, and he experiences the good and bad consequences of his karma alone, and he goes alone to hell or the Supreme abode.\"", "\"One individual may die for an idea, but that idea will, after his death, incarnate itself in a thousand lives.\"", "\"Life is lived on its own. Other’s shoulders are used only at the time of the funeral.\""};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_createimage_frame);
        // Looked up with findViewById because ButterKnife has not bound the fields yet at this
        // point.
        LinearLayout linearLayout = findViewById(R.id.ll_ads);
        AdView adView = new AdView(Activity_Editor_Frame.this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.admob_banner));
        adView.setAdListener(new BannerAdListener(this, linearLayout));
        adView.loadAd(new AdRequest.Builder().build());
        // Clears the container first so only the banner built here is shown in it.
        linearLayout.removeAllViews();
        linearLayout.addView(adView);
        // Every @BindView field is null until this call, so it must come before setupViews and
        // anything else that touches a bound view.
        ButterKnife.bind(this);
        // Fresco without its native code, so the overlays load on the JVM as on a device.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER).experiment().setNativeCodeDisabled(true).build());
        // Loaded before setupViews, which passes the array to FontAdapter.
        fontNames = EditorAssets.getInstance().getFontNames(this);
        // Created before setupViews because loadSavedTexts, called from there, reads from it.
        store = new SavedTextStore();
        setupViews();
    }

    /**
     * Wires click and slider listeners, reads the photo and frame from the intent, loads them,
     * fills every list, and hooks up the save button. loadImage must follow the Frameid
     * assignment, and loadSavedTexts attaches the text watcher only after edttext has its first
     * text.
     */
    public void setupViews() {
        ll_ChangeImage.setOnClickListener(this);
        ll_Frame.setOnClickListener(this);
        ll_Flip.setOnClickListener(this);
        ll_FlipFrame.setOnClickListener(this);
        ll_FlipImage.setOnClickListener(this);
        tvText.setText(finalText);
        imgdown.setOnClickListener(this);
        llTextColor.setOnClickListener(this);
        llTextstyle.setOnClickListener(this);
        llTextalign.setOnClickListener(this);
        llTextshadow.setOnClickListener(this);
        textfullscreen.setOnClickListener(this);
        lltexteditor.setOnClickListener(this);
        llTag.setOnClickListener(this);
        llTextshape.setOnClickListener(this);
        llTextbackground.setOnClickListener(this);
        llblackwhite.setOnClickListener(this);
        llFilter.setOnClickListener(this);
        llemoji.setOnClickListener(this);
        llstickerlayer.setOnClickListener(this);
        llAddText.setOnClickListener(this);
        llback.setOnClickListener(this);
        imgblackbottom.setOnClickListener(this);
        imgblacktop.setOnClickListener(this);
        imgblackleft.setOnClickListener(this);
        imgblackright.setOnClickListener(this);
        imgnon.setOnClickListener(this);
        llCahngeText.setOnClickListener(this);
        llframe.setOnClickListener(this);
        llremovetext.setOnClickListener(this);
        llborder.setOnClickListener(this);
        imgtextdone.setOnClickListener(this);
        // Kept on so captureTextOverlay can read tvText's drawing cache.
        tvText.setDrawingCacheEnabled(true);
        // A tap on the preview text acts like pressing the add-text tab, which opens or closes the
        // text card.
        tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llAddText.performClick();
            }
        });
        // These three positions sit one below the 10, 20 and 30 breakpoints that the shadow
        // listener treats as zero offset.
        seekBarshadowcolor.setDots(new int[]{9, 19, 29});
        seekBarshadowcolor.setDotsDrawable(R.drawable.seekbar_line);
        seekbartextpadding.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Pads tvText by the same pixel amount on all four sides; unlike the other sliders
                // it needs no selected sticker.
                tvText.setPadding(progress, progress, progress, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekbartextspace.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    // With nothing selected, every change of progress shows the select toast;
                    // non-text stickers are left unchanged.
                    if (stickerView.getCurrentSticker() == null) {
                        showSelectToast();
                    } else if (stickerView.getCurrentSticker() instanceof TextSticker) {

                        TextSticker mtv = (TextSticker) stickerView.getCurrentSticker();
                        // Letter spacing is in ems, so progress 25 gives 0.25 em. It is set on
                        // both paints so the outline stays on top of the fill.
                        mtv.letterSpacing = progress / 100.0f;
                        mtv.textPaint.setLetterSpacing(mtv.letterSpacing);
                        mtv.strokePaint.setLetterSpacing(mtv.letterSpacing);
                        // relayout rebuilds the sticker's text layout with the new paint settings,
                        // and invalidate makes stickerView draw it.
                        mtv.relayout();
                        stickerView.invalidate();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekbartextsize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    if (stickerView.getCurrentSticker() == null) {
                        showSelectToast();
                    } else if (stickerView.getCurrentSticker() instanceof TextSticker) {
                        TextSticker mtv = (TextSticker) stickerView.getCurrentSticker();
                        // Progress is passed through unchanged as the size, so the slider position
                        // is the text size.
                        mtv.setTextSize(progress);
                        mtv.relayout();
                        stickerView.invalidate();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekBarshadowcolor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Each of the three seekbar sections maps to a different shadow direction
                if (progress < 10) {
                    // Below 10 both offsets are progress - 10, so 5 gives (-5, -5) and the shadow
                    // falls up and to the left; 0 gives (-10, -10).
                    shadowdepth_dx = shadowdepth_dy = progress - 10;
                } else if (progress == 10 || progress == 20 || progress == 30) {
                    // At each breakpoint both offsets are zero, so the shadow sits directly behind
                    // the text.
                    shadowdepth_dx = shadowdepth_dy = 0;
                } else if (progress < 20 && progress > 10) {
                    // Between 10 and 20 the offsets mirror each other: 15 gives dx -5 and dy 5, so
                    // the shadow falls down and to the left.
                    shadowdepth_dx = 10 - progress;
                    shadowdepth_dy = progress - 10;
                } else if (progress < 30 && progress > 20) {
                    // Between 20 and 30 the mirror flips: 25 gives dx 5 and dy -5, so the shadow
                    // falls up and to the right.
                    shadowdepth_dx = progress - 20;
                    shadowdepth_dy = 20 - progress;
                } else {
                    // Above 30 both offsets grow together: 35 gives (5, 5), so the shadow falls
                    // down and to the right.
                    shadowdepth_dx = shadowdepth_dy = progress - 30;
                }
                // Reapplies the opaque selcolor so the new offsets show. It only reaches the
                // shadow while colorMode is "T_shadowcolor", which the shadow tab sets.
                applyColor(selcolor);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        borderSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                try {
                    if (stickerView.getCurrentSticker() == null) {
                        showSelectToast();
                    } else {
                        // Progress is in tenths of a pixel, so 15 gives the default 1.5; the value
                        // is kept for later outline color picks.
                        borderWidth = progress / 10.0f;
                        TextSticker mtv = (TextSticker) stickerView.getCurrentSticker();
                        // Uses selcolor, the preset as stored, not the alpha-adjusted color from
                        // the opacity slider.
                        mtv.strokePaint.setColor(selcolor);
                        mtv.strokeEnabled = true;
                        mtv.strokePaint.setStrokeWidth(borderWidth);
                        mtv.relayout();
                        stickerView.invalidate();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        sbOpacitybar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // ImageView.setAlpha(int) takes 0 to 255, so each step is 25: progress 4 gives
                // 100.
                imgBgblur.setAlpha((progress * 25));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        seekBarColorPicker.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // The slider measures transparency: 0 is fully opaque (255) and 100 fully clear
                // (0). In between, alpha is 255 - progress * 255 / 100, truncated, so 60 gives 255
                // - 153 = 102. This is why applyColorPreset pairs setProgress(60) with
                // applyColorAlpha(102).
                if (progress == 100) {
                    applyColorAlpha(0);
                } else if (progress == 0) {
                    applyColorAlpha(255);
                } else {
                    applyColorAlpha(255 - (int) ((progress / 100f) * 255));
                }


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The index goes into the shared FrameList.selectedIndex, which applyBgFilter and the
        // frame-chooser result read later.
        imageUri = Uri.parse(getIntent().getStringExtra("imageUri"));
        FrameList.selectedIndex = getIntent().getIntExtra("Frame", 0);
        // The "Frame" extra indexes FrameList.frames directly, so it must be a valid index into
        // that array.
        Frameid = FrameList.frames[getIntent().getIntExtra("Frame", 0)];

        // Needs Frameid from the line above, because it sets imgBg from it.
        loadImage(imageUri);

        // Guarded so a font-loading failure leaves the rest of the setup running.
        try {
            RvFontlist.setLayoutManager(new GridLayoutManager(Activity_Editor_Frame.this, 4));
            RvFontlist.setHasFixedSize(true);
            RvFontlist.setAdapter(new FontAdapter(this, fontNames));
        } catch (Exception e) {
            e.printStackTrace();
        }

        Rvshapelist.setLayoutManager(new GridLayoutManager(Activity_Editor_Frame.this, 4));
        Rvshapelist.setHasFixedSize(true);
        Rvshapelist.setAdapter(new ShapeAdapter(this, shapeImages));

        // The sticker list gets an adapter only when at least one sticker loaded; type 1 tells
        // ImageListAdapter to read drawables.
        try {
            EditorAssets.getInstance().loadStickers(this);
            if (EditorAssets.getInstance().stickers.length > 0) {
                Rvsticker_list.setLayoutManager(new LinearLayoutManager(Activity_Editor_Frame.this, LinearLayoutManager.HORIZONTAL, false));
                Rvsticker_list.setHasFixedSize(true);
                Rvsticker_list.setAdapter(new ImageListAdapter(Activity_Editor_Frame.this, EditorAssets.getInstance().stickers, 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A one-column grid, so each quote takes a full row.
        Rvtext_list.setLayoutManager(new GridLayoutManager(Activity_Editor_Frame.this, 1));
        Rvtext_list.setHasFixedSize(true);
        Rvtext_list.setAdapter(new TextListAdapter(this, qutationsArray));
        RvFramlist.setLayoutManager(new LinearLayoutManager(Activity_Editor_Frame.this, LinearLayoutManager.HORIZONTAL, false));
        RvFramlist.setHasFixedSize(true);
        RvFramlist.setAdapter(new ImageListAdapter(Activity_Editor_Frame.this, frameImages, 2));
        Rvcolorlist.setLayoutManager(new LinearLayoutManager(Activity_Editor_Frame.this, LinearLayoutManager.HORIZONTAL, false));
        Rvcolorlist.setHasFixedSize(true);
        // applyColorPreset receives a position into this same EditorAssets.colors array.
        Rvcolorlist.setAdapter(new ColorAdapter(this, EditorAssets.colors));
        setupStickerIcons();
        // Set before loadSavedTexts attaches this activity as the TextWatcher, so this text does
        // not reach onTextChanged or any sticker.
        edttext.setText(finalText);
        loadSavedTexts();
        stickerView.setOperationListener(new ImageStickerView.OperationListener() {
        });
        // Confirms, then captures cardScreen and opens the save screen; NO only closes the dialog.
        imgdone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Editor_Frame.this);
                builder.setMessage("Are you sure want to save this image ?");
                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        try {
                            // Clears any compound drawables on the last tag's EditText before the
                            // capture.
                            if (activeTagEdit != null) {
                                activeTagEdit.setCompoundDrawables(null, null, null, null);
                            }
                            ImageHolder.getInstance().sourceBitmap = null;
                            // Locked before the drawing cache is read; onResume unlocks it when
                            // the user returns to this screen.
                            stickerView.setLocked(true);
                            cardScreen.setDrawingCacheEnabled(true);
                            // The capture is copied into the shared ImageHolder before
                            // Activity_Save_Frame is started through AdHelper.
                            ImageHolder.getInstance().savedBitmap = Bitmap.createBitmap(cardScreen.getDrawingCache());
                            Intent intent = new Intent(Activity_Editor_Frame.this, Activity_Save_Frame.class);
                            AdHelper.showAdThenStart(Activity_Editor_Frame.this, intent);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
            }
        });
    }

    /**
     * Returns all twenty tabs to full opacity; it lists the same views as settab, so the two must
     * change together.
     */
    public void resetTabAlphas() {
        ll_ChangeImage.setAlpha(1f);
        ll_Frame.setAlpha(1f);
        ll_Flip.setAlpha(1f);
        llblackwhite.setAlpha(1f);
        llFilter.setAlpha(1f);
        llTextshape.setAlpha(1f);
        llemoji.setAlpha(1f);
        llframe.setAlpha(1f);
        lltexteditor.setAlpha(1f);
        llTag.setAlpha(1f);
        llstickerlayer.setAlpha(1f);
        llAddText.setAlpha(1f);
        llCahngeText.setAlpha(1f);
        llTextstyle.setAlpha(1f);
        llTextColor.setAlpha(1f);
        llTextbackground.setAlpha(1f);
        llTextshadow.setAlpha(1f);
        llborder.setAlpha(1f);
        llTextalign.setAlpha(1f);
        textfullscreen.setAlpha(1f);
    }

    /**
     * onClick calls this first, so a tab shows only the sliders its own case turns back on; the
     * opacity, text size and spacing sliders are not touched here.
     */
    public void hideSeekbars() {
        seekBarColorPicker.setVisibility(View.GONE);
        seekBarshadowcolor.setVisibility(View.GONE);
        borderSeekbar.setVisibility(View.GONE);
        seekbartextpadding.setVisibility(View.GONE);
    }

    /**
     * Gives stickerView three handles, close, scale and flip, each tied to its own icon event, and
     * makes the sticker layer transparent so the photo and frame show through.
     */
    public void setupStickerIcons() {

        StickerIcon deleteIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp), 0);
        deleteIcon.iconEvent = new DeleteIconEvent();

        StickerIcon resizeIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp), 3);
        resizeIcon.iconEvent = new ZoomIconEvent();

        StickerIcon flipIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp), 1);
        flipIcon.iconEvent = new FlipIconEvent();
        stickerView.setIcons(Arrays.asList(deleteIcon, resizeIcon, flipIcon));
        stickerView.setBackgroundColor(Color.parseColor("#00000000"));
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
    }

    /**
     * When store returns null, seeds four blank SavedText entries and saves each one. The
     * TextWatcher is attached last, so if loading or saving throws, the catch skips it and edits
     * in edttext no longer reach stickers.
     */
    public void loadSavedTexts() {
        try {
            arrayList = store.load(this);
            if (arrayList == null) {
                arrayList = new ArrayList<>();
                SavedText obj = new SavedText();
                arrayList.add(obj);
                store.save(this, obj);
                SavedText obj1 = new SavedText();
                arrayList.add(obj1);
                store.save(this, obj1);
                SavedText obj2 = new SavedText();
                arrayList.add(obj2);
                store.save(this, obj2);
                SavedText obj3 = new SavedText();
                arrayList.add(obj3);
                store.save(this, obj3);
            }
            edttext.addTextChangedListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies tvText's drawing cache into a new bitmap and adds it to stickerView as an image
     * sticker. The cache is switched off a second later on the main thread. Any failure,
     * out-of-memory included, leaves bmp null, and then nothing is added.
     */
    public void captureTextOverlay() {
        Bitmap bmp = null;
        try {
            tvText.setDrawingCacheEnabled(true);
            bmp = Bitmap.createBitmap(tvText.getDrawingCache());

            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvText.setDrawingCacheEnabled(false);
                }
            }, 1000);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bmp != null) {
            stickerView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), bmp)));
        }
    }

    /**
     * Called once the frame has been measured and again after a frame change; the ThumbnailTask is
     * posted to the main-thread Handler, so it runs after the current callback returns.
     */
    public void setupThumbnailList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        layoutManager.scrollToPosition(0);
        Rvthumbnails.setLayoutManager(layoutManager);
        Rvthumbnails.setHasFixedSize(true);

        new Handler().post(new ThumbnailTask(this, getApplication()));
    }

    /**
     * Creates the toast lazily: on the first call toast is null, so the call throws and the catch
     * builds it. Later calls show that same instance again.
     */
    public void showSelectToast() {
        try {
            toast.getView().isShown();
        } catch (Exception e) {
            toast = Toast.makeText(Activity_Editor_Frame.this, "Please select object", Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * Loads the font from assets at "fonts/" plus fontNames[fontPos] and sets it on both paints so
     * fill and outline match; a missing asset throws and is caught.
     */
    @Override
    public void applyFont(int fontPos) {
        try {
            if (stickerView.getCurrentSticker() == null) {
                showSelectToast();
            } else if (stickerView.getCurrentSticker() instanceof TextSticker) {
                Typeface font = Typeface.createFromAsset(getAssets(), "fonts/" + fontNames[fontPos]);
                TextSticker mtv = (TextSticker) stickerView.getCurrentSticker();
                mtv.textPaint.setTypeface(font);
                mtv.strokePaint.setTypeface(font);
                mtv.relayout();
                stickerView.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the photo in imgtemp, asynchronously through Glide with both caches skipped when
     * ImageHolder asks for it, otherwise synchronously through loadBitmap. It also makes the photo
     * and tvShape draggable and sets the frame in imgBg. A one-shot pre-draw listener then copies
     * imgBg's measured size to the card and every layer and sets up thumbnails and the Fresco
     * overlays.
     */
    public void loadImage(Uri uri) {

        if (ImageHolder.getInstance().loadAsync) {
            Glide.with(Activity_Editor_Frame.this)
                    .asBitmap()
                    .load(uri)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(imgtemp);
        } else {
            imgtemp.setImageBitmap(loadBitmap(uri));
        }
        imgtemp.setOnTouchListener(new TouchMoveListener());

        imgBg.setImageResource(Frameid);

        tvShape.setOnTouchListener(new TouchMoveListener());

        imgBg.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    public boolean onPreDraw() {
                        // Removed first so this sizing runs only on the first draw.
                        imgBg.getViewTreeObserver().removeOnPreDrawListener(this);
                        measuredHeight[0] = imgBg.getMeasuredHeight();
                        measuredWidth[0] = imgBg.getMeasuredWidth();

                        // The card, sticker layer and five overlay views all take the frame's
                        // measured size, so photo, stickers and overlays line up with the frame.
                        cardScreen.requestLayout();
                        cardScreen.getLayoutParams().width = measuredWidth[0];
                        cardScreen.getLayoutParams().height = measuredHeight[0];
                        imgBg.getLayoutParams().width = measuredWidth[0];
                        imgBg.getLayoutParams().height = measuredHeight[0];
                        stickerView.getLayoutParams().width = measuredWidth[0];
                        stickerView.getLayoutParams().height = measuredHeight[0];
                        imgaddb.getLayoutParams().width = measuredWidth[0];
                        imgaddb.getLayoutParams().height = measuredHeight[0];
                        imgaddl.getLayoutParams().width = measuredWidth[0];
                        imgaddl.getLayoutParams().height = measuredHeight[0];
                        imgaddr.getLayoutParams().width = measuredWidth[0];
                        imgaddr.getLayoutParams().height = measuredHeight[0];
                        imgaddt.getLayoutParams().width = measuredWidth[0];
                        imgaddt.getLayoutParams().height = measuredHeight[0];
                        imgadd.getLayoutParams().width = measuredWidth[0];
                        imgadd.getLayoutParams().height = measuredHeight[0];

                        imgBg.buildDrawingCache();
                        bgBitmap = imgBg.getDrawingCache();

                        // Started only after measuredWidth and measuredHeight are stored.
                        setupThumbnailList();
                        // One request for the frame resource is shared by all five overlay
                        // controllers.
                        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(UriUtil.getUriForResourceId(Frameid)).build();

                        imgaddl.setController(Fresco.newDraweeControllerBuilder().setImageRequest(request).build());
                        imgaddb.setController(Fresco.newDraweeControllerBuilder().setImageRequest(request).build());
                        imgaddr.setController(Fresco.newDraweeControllerBuilder().setImageRequest(request).build());
                        imgaddt.setController(Fresco.newDraweeControllerBuilder().setImageRequest(request).build());
                        imgadd.setController(Fresco.newDraweeControllerBuilder().setImageRequest(request).build());
                        // Returning true lets this draw pass go ahead.
                        return true;
                    }
                }
        );
    }

    public void callonback() {
        onBackPressed();
    }

    /**
     * onBackPressed runs first to close the open panel, which is normally the shape list, and then
     * the shape is added as an image sticker.
     */
    @Override
    public void applyShape(int position) {
        onBackPressed();
        stickerView.addSticker(new DrawableSticker(ContextCompat.getDrawable(this, shapeImages[position])));
        tvText.setBackgroundColor(Color.parseColor("#00000000"));
    }

    /**
     * Position 0 puts back the unfiltered frame through Picasso. Any other position scales the
     * decoded frame to the measured card size and shows the filtered copy. imgBg is cleared first
     * in both cases.
     */
    @Override
    public void applyBgFilter(Filter filter, int position) {

        imgBg.setImageBitmap(null);
        imgBg.setImageResource(0);

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), Frameid);
        if (position > 0) {
            Bitmap outputbitmap = Bitmap.createScaledBitmap(bitmap, measuredWidth[0], measuredHeight[0], false);
            imgBg.setImageBitmap(filter.processFilter(outputbitmap));
        } else {
            Picasso.get().load(FrameList.frames[FrameList.selectedIndex]).into(imgBg, null);
        }
    }

    /**
     * Rebuilds selcolor with a new alpha: red 0xFFFF0000 with alpha 102 becomes 0x66FF0000.
     */
    public void applyColorAlpha(int alpha) {
        int color = Color.argb(alpha, Color.red(selcolor), Color.green(selcolor), Color.blue(selcolor));
        applyColor(color);
    }


    /**
     * Applies color to the target picked by colorMode. "layer" works without a selection; the other
     * modes need a selected TextSticker, and any other sticker type is left unchanged.
     */
    public void applyColor(int color) {
        try {
            if (stickerView.getCurrentSticker() != null) {
                // Text fill color.
                if (colorMode.equals("T_color")) {
                    if (stickerView.getCurrentSticker() instanceof TextSticker) {
                        TextSticker mtv = (TextSticker) stickerView.getCurrentSticker();
                        mtv.textPaint.setColor(color);
                        mtv.relayout();
                        stickerView.invalidate();
                    }
                } else if (colorMode.equals("T_bgcolor")) {
                    if (stickerView.getCurrentSticker() instanceof TextSticker) {
                        TextSticker mtv = (TextSticker) stickerView.getCurrentSticker();
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                        gradientDrawable.setColor(color);
                        gradientDrawable.setSize(mtv.getWidth(), mtv.getHeight());
                        mtv.setBackgroundDrawable(gradientDrawable, color);
                        mtv.setDrawable(gradientDrawable);
                        stickerView.invalidate();
                    }
                } else if (colorMode.equals("layer")) {
                    imgSticker.setVisibility(View.VISIBLE);
                    imgSticker.setLayoutParams(new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    imgSticker.setBackgroundColor(color);
                } else if (colorMode.equals("T_shadowcolor")) {
                    if (stickerView.getCurrentSticker() instanceof TextSticker) {
                        TextSticker mtv = (TextSticker) stickerView.getCurrentSticker();
                        mtv.textPaint.setShadowLayer(radius, shadowdepth_dx, shadowdepth_dy, color);
                        mtv.strokePaint.setShadowLayer(radius, shadowdepth_dx, shadowdepth_dy, color);
                        mtv.relayout();
                        stickerView.invalidate();
                    }
                } else if (colorMode.equals("T_bcolor")) {
                    if (stickerView.getCurrentSticker() instanceof TextSticker) {
                        TextSticker mtv = (TextSticker) stickerView.getCurrentSticker();
                        mtv.strokePaint.setColor(color);
                        mtv.strokeEnabled = true;
                        // Turns the outline on at the current borderWidth.
                        mtv.strokePaint.setStrokeWidth(borderWidth);
                        mtv.relayout();
                        stickerView.invalidate();
                    }
                }
            } else {
                if (colorMode.equals("layer")) {
                    imgSticker.setVisibility(View.VISIBLE);
                    imgSticker.setLayoutParams(new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    imgSticker.setBackgroundColor(color);
                } else {
                    showSelectToast();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideview(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * A non-empty edttext is saved as a new SavedText when the activity is destroyed; an empty
     * field saves nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!(edttext.getText().toString().equals(""))) {
            SavedText savedText = new SavedText();
            savedText.text = edttext.getText().toString();
            store.save(this, savedText);
        }
    }

    /**
     * Request codes: 33 quote picker, 1000 frame chooser, 1 gallery pick, UCrop.REQUEST_CROP crop result. Tab
     * highlights are reset for every result, including cancels.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        resetTabAlphas();
        if (requestCode == 33 && resultCode == RESULT_OK) {

            // Setting edttext here fires onTextChanged, so the selected text sticker also takes
            // the quote, or the select toast shows if nothing is selected.
            String msg = data.getStringExtra("quotes");
            tvText.setText(msg);
            finalText = msg;
            edttext.setText(msg);
            tvText.setVisibility(View.VISIBLE);
        } else if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {


            imgBg.buildDrawingCache();
            imgBg.getDrawingCache();

            // The new frame is read from the shared FrameList.selectedIndex, not from the result
            // intent.
            Frameid = FrameList.frames[FrameList.selectedIndex];

            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(UriUtil.getUriForResourceId(Frameid)).build();

            imgaddl.setController(Fresco.newDraweeControllerBuilder().setImageRequest(request).build());
            imgaddb.setController(Fresco.newDraweeControllerBuilder().setImageRequest(request).build());
            imgaddr.setController(Fresco.newDraweeControllerBuilder().setImageRequest(request).build());
            imgaddt.setController(Fresco.newDraweeControllerBuilder().setImageRequest(request).build());
            imgadd.setController(Fresco.newDraweeControllerBuilder().setImageRequest(request).build());
            Picasso.get().load(FrameList.frames[FrameList.selectedIndex]).into(imgBg, null);

            // Thumbnails are rebuilt so the filter previews show the new frame.
            setupThumbnailList();

        } else if (RESULT_OK == resultCode && requestCode == 1) {
            // Sends the picked image to UCropActivity. The output is always
            // cacheDir/destination.jpg, so each crop overwrites the last one.
            try {
                Uri uri = data.getData();
                Uri destinationUri = Uri.fromFile(new File(this.getCacheDir(), "destination.jpg"));

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable(UCrop.EXTRA_INPUT_URI, uri);
                bundle.putParcelable(UCrop.EXTRA_OUTPUT_URI, destinationUri);
                intent.setClass(this, UCropActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, UCrop.REQUEST_CROP);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (RESULT_OK == resultCode && requestCode == UCrop.REQUEST_CROP) {
            try {
                // The crop is loaded through loadBitmap even when ImageHolder.loadAsync is set.
                final Uri resultUri = data.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
                imageUri = resultUri;
                imgtemp.setImageBitmap(loadBitmap(resultUri));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = (Throwable) data.getSerializableExtra(UCrop.EXTRA_ERROR);
            Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Closes the first visible panel in the order listed. For the text toolbar it swaps back to
     * the main toolbar row. With nothing open it asks before leaving.
     */
    @Override
    public void onBackPressed() {
        resetTabAlphas();
        imgdown.setVisibility(View.GONE);
        hideKeyboard();
        if (Llcolor.getVisibility() == View.VISIBLE) {
            slideDown(Llcolor);
        } else if (llpatternlist.getVisibility() == View.VISIBLE) {
            slideDown(llpatternlist);
        } else if (Cardbw.getVisibility() == View.VISIBLE) {
            slideDown(Cardbw);
        } else if (Rvtext_list.getVisibility() == View.VISIBLE) {
            slideDown(Rvtext_list);
        } else if (llframelist.getVisibility() == View.VISIBLE) {
            slideDown(llframelist);
        } else if (Rvsticker_list.getVisibility() == View.VISIBLE) {
            slideDown(Rvsticker_list);
        } else if (Cardtext.getVisibility() == View.VISIBLE) {
            slideDown(Cardtext);
        } else if (Rvthumbnails.getVisibility() == View.VISIBLE) {
            slideDown(Rvthumbnails);
        } else if (Rvstickerlist.getVisibility() == View.VISIBLE) {
            slideDown(Rvstickerlist);
        } else if (RvFontlist.getVisibility() == View.VISIBLE) {
            slideDown(RvFontlist);
        } else if (Rvshapelist.getVisibility() == View.VISIBLE) {
            slideDown(Rvshapelist);
        } else if (txtscrollView.getVisibility() == View.VISIBLE) {
            // Slides the text toolbar down and the main toolbar back up, hides the text preview
            // and brings back the save button.
            slideDownThenUp(txtscrollView, scrollView);
            Rltextview.setVisibility(View.GONE);
            imgdone.setVisibility(View.VISIBLE);
        } else if (ll_FlipSlect.getVisibility() == View.VISIBLE) {
            slideDown(ll_FlipSlect);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Leave this page ?");
            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    // Calls the inherited onBackPressed directly; calling this override again
                    // would only reopen this dialog.
                    Activity_Editor_Frame.super.onBackPressed();
                }
            });
            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.show();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onClick(View view) {
        // Hides all four tab sliders first, so the case below shows only its own.
        hideSeekbars();
        // For the four color tabs an open color panel is hidden at once instead of animated. The
        // case below then finds it GONE and slides it up again, so moving from one color tab to
        // another keeps the panel open.
        if (!(view.getId() == R.id.llTextColor || view.getId() == R.id.llTextbackground || view.getId() == R.id.llTextshadow || view.getId() == R.id.llborder)) {
            if (Llcolor.getVisibility() == View.VISIBLE) {
                slideDown(Llcolor);
            }
        } else {
            if (Llcolor.getVisibility() == View.VISIBLE) {
                Llcolor.setVisibility(View.GONE);
            }

        }
        // slideDown sets GONE only when its animation ends, so the pressed tab's own panel still
        // reads VISIBLE in the switch below and its toggle closes it, while another tab's panel
        // reads GONE and opens. slideDown also resets tab alphas, which is why each case calls
        // settab afterwards.
        if (llframelist.getVisibility() == View.VISIBLE) {
            slideDown(llframelist);
        }
        if (ll_FlipSlect.getVisibility() == View.VISIBLE) {
            slideDown(ll_FlipSlect);
        }
        if (llpatternlist.getVisibility() == View.VISIBLE) {
            slideDown(llpatternlist);
        }
        if (Rvtext_list.getVisibility() == View.VISIBLE) {
            slideDown(Rvtext_list);
        }
        if (Cardbw.getVisibility() == View.VISIBLE) {
            slideDown(Cardbw);
        }
        if (Rvsticker_list.getVisibility() == View.VISIBLE) {
            slideDown(Rvsticker_list);
        }
        if (Rvthumbnails.getVisibility() == View.VISIBLE) {
            slideDown(Rvthumbnails);
        }
        if (Rvstickerlist.getVisibility() == View.VISIBLE) {
            slideDown(Rvstickerlist);
        }
        if (RvFontlist.getVisibility() == View.VISIBLE) {
            slideDown(RvFontlist);
        }
        if (Rvshapelist.getVisibility() == View.VISIBLE) {
            slideDown(Rvshapelist);
        }
        if (Cardtext.getVisibility() == View.VISIBLE) {
            slideDown(Cardtext);
        }
        // Saturation 0 turns colors to grayscale; the filter is rebuilt on every click but only
        // the side-overlay cases use it.
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        ColorMatrixColorFilter matrixbw = new ColorMatrixColorFilter(matrix);

        switch (view.getId()) {

            case R.id.ll_Frame:
                // The flag is set on the shared FrameList before the chooser opens; its result
                // returns under request code 1000.
                FrameList.openedFromEditor = true;
                startActivityForResult(new Intent(this, Activity_Select_Frame.class), 1000);
                break;
            case R.id.imgdown:
                onBackPressed();
                break;
            case R.id.textfullscreen:
                resetTabAlphas();
                if (fadeFlag) {
                    fadeFlag = false;
                    tvText.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT));
                } else {
                    fadeFlag = true;
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    Rltextview.setGravity(Gravity.CENTER);
                    tvText.setLayoutParams(layoutParams);
                }
                break;
            case R.id.llback:
                onBackPressed();
                break;
            // Hides the four side overlays and leaves imgadd as it is.
            case R.id.imgnon:
                imgaddl.setVisibility(View.GONE);
                imgaddt.setVisibility(View.GONE);
                imgaddr.setVisibility(View.GONE);
                imgaddb.setVisibility(View.GONE);
                break;
            case R.id.imgtextdone:
                // Returns to the main toolbar and turns the current tvText into an image sticker.
                slideDownThenUp(txtscrollView, scrollView);
                Rltextview.setVisibility(View.GONE);
                imgdone.setVisibility(View.VISIBLE);
                captureTextOverlay();
                break;
            case R.id.ll_ChangeImage:
                // Request code 1 starts the chain: gallery, then UCrop, then loadBitmap in
                // onActivityResult.
                Intent photoPicker = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(photoPicker, 1);
                break;
            // Each of these four cases shows one side overlay in grayscale and hides the other
            // three; the grayscale filter stays on a view after another side is picked.
            case R.id.imgblacktop:
                imgaddb.setVisibility(View.GONE);
                imgaddl.setVisibility(View.GONE);
                imgaddr.setVisibility(View.GONE);
                imgaddt.setVisibility(View.VISIBLE);
                imgaddt.setColorFilter(matrixbw);

                break;
            case R.id.imgblackbottom:
                imgaddl.setVisibility(View.GONE);
                imgaddt.setVisibility(View.GONE);
                imgaddr.setVisibility(View.GONE);
                imgaddb.setVisibility(View.VISIBLE);
                imgaddb.setColorFilter(matrixbw);
                break;
            case R.id.imgblackright:
                imgaddb.setVisibility(View.GONE);
                imgaddl.setVisibility(View.GONE);
                imgaddt.setVisibility(View.GONE);
                imgaddr.setVisibility(View.VISIBLE);
                imgaddr.setColorFilter(matrixbw);
                break;
            case R.id.imgblackleft:
                imgaddb.setVisibility(View.GONE);
                imgaddt.setVisibility(View.GONE);
                imgaddr.setVisibility(View.GONE);
                imgaddl.setVisibility(View.VISIBLE);
                imgaddl.setColorFilter(matrixbw);
                break;
            case R.id.ll_FlipImage:
                flipImage(imgtemp);
                break;
            case R.id.ll_FlipFrame:
                flipBg(imgBg);
                break;
            case R.id.ll_Flip:
                settab(ll_Flip);
                if (ll_FlipSlect.getVisibility() != View.VISIBLE) {
                    slideUp(ll_FlipSlect);
                } else {
                    slideDown(ll_FlipSlect);
                }
                break;
            case R.id.llborder:
                settab(llborder);
                // Shown again after hideSeekbars hid it; the mode set below makes color picks set
                // the outline.
                borderSeekbar.setVisibility(View.VISIBLE);
                if (Llcolor.getVisibility() != View.VISIBLE) {
                    slideUp(Llcolor);
                } else {
                    slideDown(Llcolor);
                }
                colorMode = "T_bcolor";
                break;
            case R.id.lltexteditor:
                try {
                    // A new text sticker is added unless a text sticker holding the placeholder is
                    // selected. With no selection the cast yields null and reading text throws; a
                    // non-text sticker fails the cast. In both cases the catch adds the sticker
                    // anyway.
                    if (!(((TextSticker) stickerView.getCurrentSticker()).text.equals("Double tap\nTo add text !")))addNewText();
                } catch (Exception e) {
                    addNewText();
                    e.printStackTrace();
                }
                break;
            case R.id.llTextshadow:
                settab(llTextshadow);
                seekBarshadowcolor.setVisibility(View.VISIBLE);
                if (Llcolor.getVisibility() != View.VISIBLE) {
                    slideUp(Llcolor);
                } else {
                    slideDown(Llcolor);
                }
                colorMode = "T_shadowcolor";
                break;
            case R.id.llTag:
                    // The OK button goes to TagDialogClickListener, which turns the typed text
                    // into a draggable tag on tagframe.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Enter Text");
                    final EditText input = new EditText(this);
                    input.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    input.setSingleLine(false);
                    builder.setView(input);
                    builder.setPositiveButton("Ok", new TagDialogClickListener(this,input));
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                break;
            case R.id.llTextstyle:
                settab(llTextstyle);
                if (RvFontlist.getVisibility() != View.VISIBLE) {
                    slideUp(RvFontlist);
                } else {
                    slideDown(RvFontlist);
                }
                break;
            case R.id.llAddText:
                settab(llAddText);

                tvText.setVisibility(View.VISIBLE);
                // A placeholder in edttext becomes "Hello!", and through the text watcher the
                // selected sticker's text becomes "Hello!" too; its background is also cleared to
                // transparent.
                if(  edttext.getText().toString().equals("Double tap\nTo add text !") ){
                    edttext.setText("Hello!");
                    if (stickerView.getCurrentSticker() instanceof TextSticker) {
                        TextSticker stickerTextView = (TextSticker) stickerView.getCurrentSticker();
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                        gradientDrawable.setColor(Color.parseColor("#00000000"));
                        gradientDrawable.setSize(stickerTextView.getWidth(), stickerTextView.getHeight());
                        stickerTextView.setBackgroundDrawable(gradientDrawable, Color.parseColor("#00000000"));
                        stickerTextView.setDrawable(gradientDrawable);
                        stickerView.invalidate();
                    }
                }else if (stickerView.getCurrentSticker() instanceof TextSticker) {
                    // Loads the selected sticker's text into the editor; this setText also fires
                    // onTextChanged, which writes the same text back.
                    edttext.setText(((TextSticker) stickerView.getCurrentSticker()).text);
                }
                edttext.setFocusable(true);
                if (Cardtext.getVisibility() != View.VISIBLE) {
                    slideUp(Cardtext);
                } else {
                    slideDown(Cardtext);
                }
                break;
            case R.id.llCahngeText:
                resetTabAlphas();
                // Request code 33; the chosen quote comes back in the "quotes" extra.
                startActivityForResult(new Intent(this, Activity_Message_Category.class), 33);
                break;
            case R.id.llframe:
                settab(llframe);
                if (llframelist.getVisibility() != View.VISIBLE) {
                    slideUp(llframelist);
                } else {
                    slideDown(llframelist);
                }
                break;
            case R.id.llTextbackground:
                settab(llTextbackground);
                seekbartextpadding.setVisibility(View.GONE);
                seekBarColorPicker.setVisibility(View.VISIBLE);
                if (Llcolor.getVisibility() != View.VISIBLE) {
                    slideUp(Llcolor);
                } else {
                    slideDown(Llcolor);
                }
                // Color picks now paint a rectangle behind the selected text.
                colorMode = "T_bgcolor";
                break;
            case R.id.llTextalign:
                try {
                    if (stickerView.getCurrentSticker() == null) {
                        showSelectToast();
                    } else {
                        // Alignment is a one-press action with no panel, so no tab stays
                        // highlighted.
                        resetTabAlphas();
                        // Cycles the alignment: center -> normal -> opposite
                        if (pos == 0) {
                            pos = 1;
                            TextSticker mtv = (TextSticker) stickerView.getCurrentSticker();
                            mtv.alignment = Layout.Alignment.ALIGN_CENTER;
                            mtv.relayout();
                            stickerView.invalidate();
                        } else if (pos == 1) {
                            pos = 2;
                            TextSticker mtv = (TextSticker) stickerView.getCurrentSticker();
                            mtv.alignment = Layout.Alignment.ALIGN_NORMAL;
                            mtv.relayout();
                            stickerView.invalidate();
                        } else if (pos == 2) {
                            pos = 0;
                            TextSticker mtv = (TextSticker) stickerView.getCurrentSticker();
                            mtv.alignment = Layout.Alignment.ALIGN_OPPOSITE;
                            mtv.relayout();
                            stickerView.invalidate();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.llTextColor:
                settab(llTextColor);
                seekBarColorPicker.setVisibility(View.VISIBLE);
                if (Llcolor.getVisibility() != View.VISIBLE) {
                    slideUp(Llcolor);
                } else {
                    slideDown(Llcolor);
                }
                colorMode = "T_color";
                break;
            case R.id.llblackwhite:
                settab(llblackwhite);
                if (Cardbw.getVisibility() != View.VISIBLE) {
                    slideUp(Cardbw);
                } else {
                    slideDown(Cardbw);
                }

                break;
            case R.id.llFilter:
                // The thumbnails for this panel come from setupThumbnailList.
                settab(llFilter);
                if (Rvthumbnails.getVisibility() != View.VISIBLE) {
                    slideUp(Rvthumbnails);
                } else {
                    slideDown(Rvthumbnails);
                }

                break;
            case R.id.llTextshape:
                settab(llTextshape);
                if (Rvshapelist.getVisibility() != View.VISIBLE) {
                    slideUp(Rvshapelist);
                } else {
                    slideDown(Rvshapelist);
                }
                break;
            case R.id.llemoji:
                settab(llemoji);
                if (Rvsticker_list.getVisibility() != View.VISIBLE) {
                    slideUp(Rvsticker_list);
                } else {
                    slideDown(Rvsticker_list);
                }
                break;

            case R.id.llstickerlayer:
                settab(llstickerlayer);
                seekBarColorPicker.setVisibility(View.VISIBLE);
                if (Llcolor.getVisibility() != View.VISIBLE) {
                    slideUp(Llcolor);
                } else {
                    slideDown(Llcolor);
                }
                // Unlike the text color modes, "layer" works with no sticker selected.
                colorMode = "layer";
                break;
            case R.id.llremovetext:
                // Puts finalText back into tvText and hides it; stickers already on stickerView
                // stay.
                tvText.setText(finalText);
                tvText.setVisibility(View.GONE);
                break;
            default:
        }
        // Every fourth click shows an interstitial ad
        clickCount++;
        // Counts every click that reaches onClick, including toggles and the performClick from
        // addNewText; on the fourth the count returns to 0 and AdHelper.showAd runs.
        if (clickCount % 4 == 0){
            clickCount = 0;
            AdHelper.showAd(this);
        }
    }

    public int clickCount = 0;
    /**
     * Dims all twenty tabs and then restores the given one; it must run after any slideDown in the
     * same click, because slideDown resets every tab to full opacity.
     */
    public void settab(View view) {
        llblackwhite.setAlpha(tabalpha);
        ll_ChangeImage.setAlpha(tabalpha);
        ll_Frame.setAlpha(tabalpha);
        ll_Flip.setAlpha(tabalpha);
        llFilter.setAlpha(tabalpha);
        llTextshape.setAlpha(tabalpha);
        llemoji.setAlpha(tabalpha);
        llframe.setAlpha(tabalpha);
        lltexteditor.setAlpha(tabalpha);
        llTag.setAlpha(tabalpha);
        llstickerlayer.setAlpha(tabalpha);
        llAddText.setAlpha(tabalpha);
        llCahngeText.setAlpha(tabalpha);
        llTextstyle.setAlpha(tabalpha);
        llTextColor.setAlpha(tabalpha);
        llTextbackground.setAlpha(tabalpha);
        llTextshadow.setAlpha(tabalpha);
        llborder.setAlpha(tabalpha);
        llTextalign.setAlpha(tabalpha);
        textfullscreen.setAlpha(tabalpha);
        view.setAlpha(1f);
    }

    /**
     * Starts the drop animation and sets the view GONE only when the animation ends; the down
     * arrow and the tab highlights are reset at once.
     */
    public void slideDown(final View view) {
        imgdown.setVisibility(View.GONE);
        Animation slideDown = AnimationUtils.loadAnimation(this, R.anim.bottom_down);
        view.startAnimation(slideDown);
        slideDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        resetTabAlphas();
    }

    /**
     * The view becomes VISIBLE before it animates, and the down arrow appears once the animation
     * ends.
     */
    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        Animation slideUp = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        view.startAnimation(slideUp);
        slideUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imgdown.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Adds a white, centered placeholder text sticker of size 20 and swaps to the text toolbar. It
     * then clicks llAddText, which opens the text card and counts toward the ad click total. If
     * the new sticker is the current selection, the click copies its placeholder into edttext, and
     * the check below replaces it with "Hello!", which the watcher writes back into the sticker.
     */
    public void addNewText() {
        TextSticker sticker = new TextSticker(this);
        sticker.text = "Double tap\nTo add text !";
        sticker.textPaint.setColor(Color.WHITE);
        sticker.alignment = Layout.Alignment.ALIGN_CENTER;
        sticker.setTextSize(20.0f);
        sticker.relayout();
        tvText.setText("");
        stickerView.addSticker(sticker);
        Rltextview.setVisibility(View.VISIBLE);
        imgdone.setVisibility(View.GONE);
        slideDownThenUp(scrollView, txtscrollView);
        llAddText.performClick();
        if(  edttext.getText().toString().equals("Double tap\nTo add text !") ){
            edttext.setText("Hello!");
        }
    }

    @Override
    public void afterTextChanged(Editable edt) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Uses edttext's window token, which works whatever view holds focus; failures are only
     * logged.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edttext.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a focused view in the activity; with none, getCurrentFocus returns null and the call
     * throws.
     */
    public void hideKeyboardFrom(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Chains two animations: viewUp becomes visible and rises only after viewDown has finished
     * falling and is GONE.
     */
    public void slideDownThenUp(final View viewDown, final View viewUp) {

        Animation slideDown = AnimationUtils.loadAnimation(this, R.anim.bottom_down);
        viewDown.startAnimation(slideDown);
        slideDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                viewDown.setVisibility(View.GONE);
                Animation slideUp = AnimationUtils.loadAnimation(Activity_Editor_Frame.this, R.anim.bottom_up);
                viewUp.startAnimation(slideUp);
                viewUp.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


    }

    /**
     * Stores the preset as selcolor, puts it in the first stop of the track gradient and applies
     * it opaque. Resetting the slider to 60 then reapplies it at alpha 102, which is 40% opacity.
     * The slider's progress drawable must be a LayerDrawable whose first layer is a
     * GradientDrawable.
     */
    @Override
    public void applyColorPreset(int position) {
        selcolor = EditorAssets.colors[position];
        trackColors[0]=EditorAssets.colors[position];
        applyColor(trackColors[0]);

        LayerDrawable progressDrawable = (LayerDrawable) seekBarColorPicker.getProgressDrawable();
        GradientDrawable gradientDrawable = (GradientDrawable) progressDrawable.getDrawable(0);
        gradientDrawable.setColors(trackColors);
        seekBarColorPicker.setProgressDrawable(progressDrawable);
        seekBarColorPicker.setProgress(60);
        applyColorAlpha(102);
    }

    // Loads the picked image, applies its EXIF rotation and fits it to the screen
    public final Bitmap loadBitmap(Uri uri) {
        Bitmap bitmap = null;
        try {
            // The whole stream is decoded at full size; data that cannot be decoded gives null,
            // which is returned unchanged.
            InputStream input = getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(input);
            input.close();
            if (bitmap != null) {
                // EXIF is read from the file path getRealPath returns; without one the photo keeps
                // its orientation.
                int orientation = ExifInterface.ORIENTATION_NORMAL;
                try {
                    // A null path from getRealPath makes the constructor throw; the catch then
                    // keeps ORIENTATION_NORMAL.
                    ExifInterface exifInterface = new ExifInterface(getRealPath(uri));
                    orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int rotate = 0;
                // Only the three pure rotations are handled; any other EXIF orientation keeps
                // rotate at 0.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotate = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotate = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotate = 270;
                        break;
                }

                Matrix matrix = new Matrix();
                matrix.postRotate(rotate);
                // With rotate 0 this is an unrotated copy of the same size.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                DisplayMetrics metrics = new DisplayMetrics();
                this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int heightLimit = metrics.heightPixels;
                int widthLimit = metrics.widthPixels;

                // Fits the photo inside the screen. Example: 4000x3000 on a 1080x2340 screen
                // exceeds both limits. scaleBitmap gets 1080x2340, sees 1080/2340 = 0.46 below the
                // ratio 1.33, and returns 1080x810. A photo that exceeds only one limit keeps its
                // other dimension as the second bound.
                if (bitmap.getWidth() > widthLimit && bitmap.getHeight() > heightLimit) {
                    bitmap = scaleBitmap(bitmap, widthLimit, heightLimit);
                } else if (bitmap.getHeight() > heightLimit) {
                    bitmap = scaleBitmap(bitmap, bitmap.getWidth(), heightLimit);
                } else if (bitmap.getWidth() > widthLimit) {
                    bitmap = scaleBitmap(bitmap, widthLimit, bitmap.getHeight());
                }
            }
        } catch (OutOfMemoryError memoryError) {
            // On out-of-memory or any other failure the caller receives null, which leaves the
            // target ImageView empty.
            memoryError.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    // Scales the bitmap to fit inside the given size, keeping its aspect ratio
    public final Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
        // A target of zero or less in either dimension returns the bitmap unchanged.
        if (wantedHeight > 0 && wantedWidth > 0) {
            float ratio = (float) bitmap.getWidth() / bitmap.getHeight();
            float width = wantedWidth;
            float height = wantedHeight;
            // Keeps the aspect ratio by shrinking whichever target side is too long: an 800x3000
            // bitmap (ratio 0.267) fitted to 800x2340 has 800/2340 = 0.342 > 0.267, so the width
            // becomes (int)(2340 * 0.267) = 624 and the result is 624x2340.
            if (width / height > ratio) {
                wantedWidth = (int) (height * ratio);
            } else {
                wantedHeight = (int) (width / ratio);
            }
            bitmap = Bitmap.createScaledBitmap(bitmap, wantedWidth, wantedHeight, true);
        }
        return bitmap;
    }

    /**
     * Returns the file path from the media DATA column, null for a null uri, or the uri's own path
     * when the query returns no cursor. An empty cursor makes getString throw, and loadBitmap then
     * keeps the photo's orientation. The cursor is closed either way.
     */
    public String getRealPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);

        if (cursor != null) {
            try {
                // A result without a DATA column throws here; loadBitmap's inner catch absorbs it.
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                cursor.moveToFirst();
                return cursor.getString(column_index);
            } finally {
                cursor.close();
            }
        }
        return uri.getPath();
    }

    /**
     * True means the frame is not yet mirrored: the first press rotates it to 180 degrees about Y,
     * and the next sets 360, which looks the same as 0.
     */
    public boolean bgFlipped = true;
    public void flipBg(ImageView imageView) {
        if (bgFlipped){
            imageView.setRotationY(180);
            bgFlipped=false;
        }else {
            imageView.setRotationY(360);
            bgFlipped=true;
        }
    }


    /**
     * Same toggle as bgFlipped, applied to the photo in imgtemp.
     */
    public boolean imageFlipped = true;
    public void flipImage(ImageView imageView) {

        if (imageFlipped) {
            imageView.setRotationY(180);
            imageFlipped=false;
        } else {
            imageView.setRotationY(360);
            imageFlipped = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Undoes the lock that the save flow sets before capturing, so stickers can be edited
        // again after returning.
        stickerView.setLocked(false);
    }

    /**
     * Every edit to edttext, whether typed or set in code, replaces the whole text of the selected
     * text sticker; with nothing selected, each change shows the select toast.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            if (stickerView.getCurrentSticker() == null) {
                showSelectToast();
            } else if (stickerView.getCurrentSticker() instanceof TextSticker) {
                TextSticker mtv = (TextSticker) stickerView.getCurrentSticker();
                mtv.text = String.valueOf(s);
                mtv.relayout();
                stickerView.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the tags that TagDialogClickListener inflates.
     */
    @BindView(R.id.tagframe)
    public FrameLayout tagframe;
    /**
     * Last tag created or touched; the tag listener classes read and replace it through their
     * editor reference, and it stays null until the first tag exists.
     */
    public EditText activeTagEdit;
    /**
     * Drag state shared between onTouch here and TagDragTouchListener: the view's Y when the press
     * began and the distance from the finger to the view's top.
     */
    public float startViewY;
    public float touchOffsetY;
    /**
     * Set by TagDragTouchListener once a tag has moved more than 3 pixels from where the press
     * began.
     */
    public boolean tagDragging;

    /**
     * Drags the touched view vertically, keeping the finger's offset from ACTION_DOWN so the view
     * does not jump. Positions are accepted only strictly between 0 and 390 pixels. Returning true
     * consumes every event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                startViewY = v.getY();
                touchOffsetY = ev.getRawY() - v.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float y = ev.getRawY() - touchOffsetY;

                if (y > 0 && y < 390) {
                    v.setY(y);
                }
                break;
            case MotionEvent.ACTION_UP:

                break;
        }
        return true;
    }

    /**
     * Made draggable with a TouchMoveListener in loadImage.
     */
    @BindView(R.id.tvShape)
    public TextView tvShape;
    /**
     * Main toolbar row; slideDownThenUp swaps it with txtscrollView when text editing starts and
     * ends.
     */
    @BindView(R.id.scrollView)
    public HorizontalScrollView scrollView;

    @BindView(R.id.borderSeekbar)
    public SeekBar borderSeekbar;
    /**
     * Holds the loaded stickers; separate from Rvstickerlist, which only takes part in the panel
     * open and close logic.
     */
    @BindView(R.id.Rvsticker_list)
    public RecyclerView Rvsticker_list;
    public SavedTextStore store;
    public Toast toast;

    /**
     * Shows either drawables (type 1) or resource ids (any other type). The item count is fixed
     * when the adapter is built, and each tap goes to ImageItemClickListener with this adapter and
     * the position.
     */
    public class ImageListAdapter extends RecyclerView.Adapter {
        public int[] imageIds;
        public Drawable[] drawables;
        public LayoutInflater inflater;
        public int itemCount = 0;
        public int type = 1;

        /**
         * Leaves drawables null, so this constructor must be used with a type other than 1.
         */
        public ImageListAdapter(Context c, int[] imgID, int type) {
            this.inflater = LayoutInflater.from(c);
            this.imageIds = imgID;
            this.type = type;
            this.itemCount = imgID.length;
        }

        /**
         * Leaves imageIds null, so this constructor must be used with type 1.
         */
        public ImageListAdapter(Activity_Editor_Frame c, Drawable[] drawables, int type) {
            this.inflater = LayoutInflater.from(c);
            this.itemCount = drawables.length;
            this.drawables = drawables;
            this.type = type;
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImageViewHolder(inflater.inflate(R.layout.item_shape_frame, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ImageViewHolder viewHolder = (ImageViewHolder) holder;

            if (type == 1) {
                viewHolder.imageView.setImageDrawable(drawables[position]);
            } else {
                viewHolder.imageView.setImageResource(imageIds[position]);
            }

            viewHolder.imageView.setOnClickListener(new ImageItemClickListener(this, position));
        }

        public class ImageViewHolder
                extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public ImageViewHolder(View item) {
                super(item);
                this.imageView = item.findViewById(R.id.imgShape);
            }
        }
    }

    /**
     * Lists quote strings one per row; each tap goes to TextItemClickListener with this adapter
     * and the position.
     */
    public class TextListAdapter extends RecyclerView.Adapter {
        public String[] strName;
        public LayoutInflater inflater;

        public class TextViewHolder
                extends RecyclerView.ViewHolder {
            public TextView textView;

            public TextViewHolder(View item) {
                super(item);
                this.textView = item.findViewById(R.id.txmsg);

            }
        }

        public TextListAdapter(Context context, String[] quotes) {
            this.inflater = LayoutInflater.from(context);
            this.strName = quotes;
        }

        @Override
        public int getItemCount() {
            return strName.length;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TextViewHolder(inflater.inflate(R.layout.image_textlistitem, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            TextViewHolder viewHolder = (TextViewHolder) holder;
            viewHolder.textView.setText(strName[position]);
            viewHolder.textView.setOnClickListener(new TextItemClickListener(this, position));
        }
    }
}
