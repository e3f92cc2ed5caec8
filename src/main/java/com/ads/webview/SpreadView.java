/*
 * Builds and runs a full-screen splash ad view. The constructor fills a LayoutSettings request
 * from device, app and location data and builds a first layout. It then hands a load task to a
 * one-thread scheduled executor, either with a fresh query or with cached data from shared
 * preferences, depending on how old the cache is. Static helpers (loadAdImage, prepareHtmlAd,
 * showTitle, applyLogo, adjustPosition) take the view as a parameter, write its fields such as
 * clickArea, adWidth and adHeight, and post numeric codes to handler. buildLayout rebuilds the
 * view tree inside rootLayout, and later code finds children by fixed ids such as 70006 and 70004.
 * A tap inside clickArea sends click tracking and opens either a download service or a web view
 * activity, while preloadAds sends display tracking.
 */
package com.ads.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrorio.AdBannerView;
import com.selrorio.AdLoadTask;
import com.selrorio.TrackingTask;
import com.adsdk.core.OnAdListener;
import com.adsdk.listener.AdCallback;
import com.selrorio.model.AppConfig;
import com.selrorio.model.LayoutSettings;
import com.selrorio.ads.AdUtils;
import com.selrorio.ads.CustomWebView;
import com.galribex.AdviewWebView;
import com.galribex.DownloadService;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 开屏广告视图
 */
public class SpreadView extends AdBannerView implements View.OnTouchListener, AdCallback {

    /**
     * Built once in the constructor; buildUrl later overwrites its timestamp every time a tracking
     * URL is produced from it.
     */
    public LayoutSettings adRequest = null;

    /**
     * Kept as a Context but cast to Activity in the constructor, in getMixedLayout and in onTouch,
     * so it must be an Activity.
     */
    Context adContext = null;

    private String adKey = null;

    /**
     * Picks both the request URL and the request type in the constructor: 996, 997 or 998; it
     * defaults to 998 until the constructor sets it.
     */
    private int mode = 998;

    /**
     * Raw-typed cache created in the constructor with one eighth of the maximum heap; loadAdImage
     * puts each decoded bitmap into it under the caller's cache key.
     */
    android.support.v4.util.LruCache imageCache = null;

    /**
     * The 1.5 default is replaced in the constructor; prepareHtmlAd multiplies the HTML ad's
     * declared size by it to get pixels.
     */
    double screenDensity = 1.5;
    /**
     * Set only through setIcon, and only with a non-null icon; showTitle and applyLogo change the
     * title or logo rows only when this is non-null.
     */
    Drawable iconDrawable = null;

    /**
     * Tap region in pixels of the displayed ad, derived by scaleRect from per-mille coordinates;
     * while it is null, onTouch ignores every tap.
     */
    Rect clickArea = null;

    /**
     * Replaced with a new RelativeLayout in the constructor before the first buildLayout call,
     * because buildLayout starts with removeAllViews on it.
     */
    RelativeLayout rootLayout = null;
    /**
     * These view fields are recreated on every buildLayout call, so a reference taken before a
     * rebuild points at a detached view.
     */
    ImageView adImage = null;
    CustomWebView webView = null;
    private ImageView logoView = null;
    ImageView mixedIcon = null;
    TextView titleView = null;

    /**
     * Receives the codes -1, 0, 1 and 4 posted by this class's methods.
     */
    Handler handler = new AdRefreshHandler(this);

    /**
     * One-thread pool, created lazily; every place that submits work first recreates it if it is
     * null or terminated.
     */
    public ScheduledExecutorService executor;

    /**
     * 
     * @param context
     * @param adKey
     * @param rootLayout
     * @param mode 996、997 或 998，决定广告请求地址和请求类型
     * @param isImage
     */
    public SpreadView(Context context, String adKey, View rootLayout, int mode, boolean isImage) {
        super(context);
        // Assigned before updateLayoutSize() is called, so that call runs with the splash size
        // type already set.
        adSizeType = 4; // 开屏广告尺寸类型
        updateLayoutSize();
        this.adContext = context;
        this.adKey = adKey;
        this.mode = mode;
        // The cast means a non-Activity context fails here with ClassCastException.
        this.screenDensity = AdUtils.getDensity((Activity) context);
        // 广告请求的地址
        String adUrl = AdUtils.rtbGetAdUrl;
        // 996 selects the bid URL, 997 the RTB URL and 998 the fill URL; any other mode keeps the
        // RTB URL chosen above.
        switch (this.mode) {
        case 996:
            adUrl = AdUtils.bidGetAdUrl;
            break;
        case 997:
            adUrl = AdUtils.rtbGetAdUrl;
            break;
        case 998:
            adUrl = AdUtils.adFillUrl;
            break;
        default:
            break;
        }

        int ad_type = this.mode;

        int[] size = AdUtils.getScreenSize(getContext(), false);

        long time = System.currentTimeMillis();

        // Milliseconds become whole seconds by integer division, e.g. 123456789 ms gives 123456.
        long timestamp = time / 1000;
        // As used below, index 0 holds longitude and index 1 latitude; null means there is no last
        // location.
        String[] lastPosition = AdUtils.getLastLocation(adContext);

        adRequest = new LayoutSettings();
        adRequest.setAdKey(this.adKey); // 广告标识
        adRequest.setRows(1);
        adRequest.setGap(4);
        adRequest.setDensity(0);
        adRequest.setMargin(0);
        adRequest.setSdkVersion(AdUtils.sdkVersionCode); // SDK 版本号
        adRequest.setAppName(AdUtils.getAppName(adContext)); // App 应用名称
        adRequest.setPackageName(adContext.getPackageName()); // 包名
        adRequest.setDeviceId(AdUtils.getDeviceId(adContext)); // 设备标识
        adRequest.setSimOperator(AdUtils.getSimOperator(adContext)); // 运营商标识
        adRequest.setTimestamp(String.valueOf(timestamp)); // 时间戳
        // Maps the mode to the request type: 997 gives 0, 998 gives 1 and 996 gives 2; any other
        // mode leaves the type unset.
        if (ad_type == 997) {
            adRequest.setRequestType(0);
        } else if (ad_type == 998) {
            adRequest.setRequestType(1);
        } else if (ad_type == 996) {
            adRequest.setRequestType(2);
        }
        adRequest.setDeviceModel(AdUtils.getDeviceModel()); // 设备型号
        adRequest.setManufacturer(AdUtils.getManufacturer()); // 设备厂商
        adRequest.setDuration(27);
        adRequest.setNetworkType(AdUtils.getNetworkType(adContext)); // 网络类型
        adRequest.setTablet(AdUtils.isTablet(adContext)); // 是否是平板设备

        // Coordinates are URL-encoded because they are placed after &lat= and &lon= in the query
        // built below; without a location both are set empty.
        if (lastPosition != null) {
            adRequest.setLatitude(URLEncoder.encode(lastPosition[1]));
            adRequest.setLongitude(URLEncoder.encode(lastPosition[0]));
        } else {
            adRequest.setLatitude("");
            adRequest.setLongitude("");
        }

        // An image request sets columns to 1 and any other request to 0.
        if (isImage) {
            adRequest.setColumns(1);
        } else {
            adRequest.setColumns(0);
        }

        adRequest.setAdSize(adWidth + "" + adHeight); // 图片尺寸
        // The signature is computed at this point, so screen size, Android ID, IMEI and
        // advertising ID, which are assigned below, are still unset while it runs.
        adRequest.setSign(AdBannerView.buildSign(adRequest)); // 签名
        adRequest.setScreenSize(size[0] + "" + size[1]); // 显示尺寸
        adRequest.setAndroidId(AdUtils.getAndroidId(adContext)); // Android ID
        adRequest.setImei(deviceId); // IMEI
        // getAdvertisingId is called twice; a null result is replaced by an empty value so the
        // query never holds the text "null".
        adRequest.setAdvertisingId(AdUtils.getAdvertisingId(adContext) == null ? "" : AdUtils
                .getAdvertisingId(adContext)); // 广告标识
        this.rootLayout = new RelativeLayout(context);
        // Position 0 and viewType 0 reach buildLayout's default branch, so the first layout holds
        // only the bottom logo row; the parameter rootLayout shadows the field and must be a
        // ViewGroup for the next line's cast.
        ViewGroup mainLayout = buildLayout(context, 0, 0, 0, true, 0);
        ((ViewGroup) rootLayout).addView(mainLayout);
        // Code 0 is the value processMessage treats as "start loading content for the current ad's
        // rank".
        handler.sendEmptyMessage(0);
        // Heap bytes are cast to int before dividing, e.g. a 268435456-byte heap gives a 33554432
        // cache limit.
        final int maxMemory = (int) Runtime.getRuntime().maxMemory();
        imageCache = new BitmapLruCache(this, maxMemory / 8);
        // The field has no initializer, so this creates the pool the first time.
        if (executor == null || executor.isTerminated()) {
            executor = Executors.newScheduledThreadPool(1);
        }

        // 缓存广告
        SharedPreferences spreadInfo = context.getSharedPreferences("sp_spread_info",
                Context.MODE_PRIVATE);
        // The cached time is compared in seconds: with a cache time of 1000, a current time of
        // 1004 reuses sp_cacheData, while 1006 sends a new request. A missing entry reads as 0,
        // which always forces a new request.
        long cacheDataTime = spreadInfo.getLong("sp_cacheTime", 0L);
        if (System.currentTimeMillis() / 1000 - cacheDataTime > 5L) {
            LayoutSettings request = adRequest;
            // The query is assembled from the request fields and sent to the URL chosen by mode,
            // with size type 4.
            executor.execute(new AdLoadTask(this, "" + request.getPackageName() + "" + request.getAppName()
                    + "" + request.getAdKey() + "" + request.getSdkVersion() + "" + request.getMargin()
                    + "" + request.getDensity() + "" + request.getGap() + "" + request.getAdSize()
                    + "" + request.getPackageName() + "" + request.getColumns() + ""
                    + request.getSimOperator() + "" + request.getDeviceId() + ""
                    + request.getDeviceId() + "" + request.getTimestamp() + "" + request.getRequestType()
                    + "" + request.getDeviceModel() + "" + request.getManufacturer() + ""
                    + request.getDuration() + "&lat=" + request.getLatitude() + "&lon="
                    + request.getLongitude() + "" + request.getNetworkType() + "&src=" + request.getSign()
                    + "" + request.getAdSize() + "" + request.getScreenSize() + ""
                    + request.getImei() + "&andid=" + request.getAndroidId() + "&html5="
                    + request.getAdvertisingId(), adUrl, 4));
        } else {
            // May be null when nothing was cached; it is passed on unchanged.
            String adContent = spreadInfo.getString("sp_cacheData", null);
            executor.execute(new AdLoadTask(this, adContent, 4));
        }
    }

    /**
     * 广告内容高度超出屏幕时，改用文字叠在图片上的布局（-3、-2、-1）
     */
    static int adjustPosition(SpreadView view, int position, int imageHeight, int rows) {
        // Example on a 720x1280 screen: an image 1280 high gives -3; 1100 gives 180+1100=1280, so
        // -2; 1000 with one row gives 250+1000+180=1430, so -1; 800 gives 200+800+180=1180, so the
        // caller's position is kept. All divisions are integer divisions.
        int[] size = AdUtils.getScreenSize(view.adContext, true);
        if (imageHeight >= size[1]) {
            position = -3;
        } else if (size[0] / 4 + imageHeight >= size[1]) {
            position = -2;
        } else if (imageHeight / 4 * rows + imageHeight + size[0] / 4 >= size[1]) {
            position = -1;
        }
        return position;
    }

    /**
     * 指定加载本地图片
     */
    private Bitmap loadBitmap(Context context, String adtitle, boolean fitsScreenSize) {
        // Looks up a stored file path in sp_bitmap_local under adtitle. On a miss it resolves the
        // path through AdUtils and stores it only if decoding succeeded, so a failed path is tried
        // again next time. Any exception returns null.
        Bitmap bitmap = null;
        try {
            int[] screenSize = AdUtils.getScreenSize(context, true);
            // A null title returns null before any preferences are read.
            if (adtitle == null) {
                return bitmap;
            }
            int maxWidth = screenSize[0];

            SharedPreferences sp = context.getSharedPreferences("sp_bitmap_local",
                    Context.MODE_PRIVATE);
            String filePath = sp.getString(adtitle, null);
            if (filePath == null || filePath.length() == 0) {
                filePath = AdUtils.loadCachedImagePath(context, adtitle);
                bitmap = BitmapFactory.decodeFile(filePath);
                if (bitmap != null) {
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString(adtitle, filePath);
                    editor.commit();
                }
            } else {
                bitmap = BitmapFactory.decodeFile(filePath);
            }
            if (bitmap == null) {
                return null;
            }

            if (fitsScreenSize) {
                int imageWidth = bitmap.getWidth();
                int imageHeight = bitmap.getHeight();
                // Scales to screen width: a 480x800 image on a 720-wide screen gets a factor of
                // 1.5 and becomes 720x1200.
                float imageScale = (float) maxWidth / (float) imageWidth;
                /* 计算出这次要缩放的比例 */
                Matrix matrix = new Matrix();
                matrix.reset();
                // The vertical factor (h*s)/h equals s apart from float rounding, so the aspect
                // ratio is kept.
                matrix.postScale(imageScale, (imageHeight * imageScale) / imageHeight);
                Bitmap bitMapSx = Bitmap.createBitmap(bitmap, 0, 0, imageWidth, imageHeight, matrix,
                        true);

                // The scaled height is capped at the inherited screenHeight, e.g. 1200 becomes
                // 1184 on a 1184-high screen.
                float sx = bitMapSx.getHeight() >= screenHeight ? screenHeight : bitMapSx.getHeight();

                // The crop keeps the top of the image and cuts off anything below screenHeight.
                bitmap = Bitmap.createBitmap(bitMapSx, 0, 0, bitMapSx.getWidth(), (int) sx);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    /**
     * 根据父 Rect 对象放大子 Rect 对象（按父对象的 1000 等分的比例）
     * 
     * @param parent
     * @param subRect
     * @return
     */
    private static Rect scaleRect(Rect parent, Rect subRect) {
        // Child coordinates are thousandths of the parent's right and bottom edges: parent
        // (0,0,720,600) and child (100,200,900,800) give (72,120,648,480). A null on either side
        // returns null, which leaves clickArea null.
        if (parent == null || subRect == null) {
            return null;
        }
        return new Rect(parent.right * subRect.left / 1000, parent.bottom * subRect.top / 1000,
                parent.right * subRect.right / 1000, parent.bottom * subRect.bottom / 1000);
    }

    /**
     * 构建广告布局
     * 
     * @param position 负值表示文字叠在图片上；1 顶部，2 居中，3 底部，4 整屏居中
     * @param paddingSize
     * @param padding
     * @param portraitMode
     * @param viewType 2 图文混排，4 网页，其他为图片
     * @return
     */
    final ViewGroup buildLayout(Context context, int position, int paddingSize, int padding,
            boolean portraitMode, int viewType) {

        int[] size = AdUtils.getScreenSize(context, true);
        // Clears the old tree and recreates the view fields, so everything below applies only to
        // the views made in this call.
        rootLayout.removeAllViews();
        adImage = new ImageView(context);
        webView = new CustomWebView(context);
        logoView = new ImageView(context);
        titleView = new TextView(context);
        ImageView sign = new ImageView(context);
        LinearLayout wrapperLayout = new LinearLayout(context);
        LinearLayout logoLayout = new LinearLayout(context);
        LinearLayout textLayout = new LinearLayout(context);

        // The web icon is read from the classpath path /assets/icon_web.png, not from Android
        // resources.
        Drawable draw = new BitmapDrawable(getClass().getResourceAsStream("/assets/icon_web.png"));
        sign.setImageDrawable(draw);
        // Padding is 1/48 of screen width on each side, e.g. 15 px at 720.
        sign.setPadding(size[0] / 48, size[0] / 48, size[0] / 48, size[0] / 48);

        // 整体显示
        RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        // The bottom text row is a quarter of the padding argument high.
        RelativeLayout.LayoutParams logoLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, padding / 4);
        int signHeight = 0;
        // In portrait the logo row is a quarter of screen width high (180 at 720); otherwise it
        // gets height 0.
        if (portraitMode) {
            signHeight = size[0] / 4;
        }
        // 文字
        LinearLayout.LayoutParams textLayoutParams;
        RelativeLayout.LayoutParams imageLayoutParams;
        RelativeLayout.LayoutParams bottomLayoutParams;
        // Mixed layouts (viewType 2) get a zero-height text row; web layouts (4) use paddingSize
        // as the width and padding/4 as the height for both rows.
        if (viewType == 2) {
            // 混排
            textLayoutParams = new LinearLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT, 0);
            imageLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT, signHeight);
            bottomLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT,
                    RelativeLayout.LayoutParams.FILL_PARENT);
        } else if (viewType == 4) {
            int textHeight = padding / 4;
            textLayoutParams = new LinearLayout.LayoutParams(paddingSize, textHeight);
            imageLayoutParams = new RelativeLayout.LayoutParams(paddingSize, textHeight);
            bottomLayoutParams = new RelativeLayout.LayoutParams(paddingSize,
                    RelativeLayout.LayoutParams.FILL_PARENT);
        } else {
            textLayoutParams = new LinearLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT, padding / 4);
            imageLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT, signHeight);
            bottomLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT,
                    RelativeLayout.LayoutParams.FILL_PARENT);
        }

        // logo和文字图片ICON重叠
        LinearLayout.LayoutParams layoutLogoParams = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT, 1.0f);
        // The title starts 1/24 of screen width from the left, 30 px at 720.
        layoutLogoParams.leftMargin = size[0] / 24;
        LinearLayout.LayoutParams signLayoutParams = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT, 5.0f);
        // The title and the web sign share one row with weights 1 and 5.
        textLayout.addView(titleView, layoutLogoParams);
        textLayout.addView(sign, signLayoutParams);
        // 容器
        wrapperLayout.setId(70003);
        logoLayout.setId(70004);
        textLayout.setId(70006);
        webView.setId(70007);
        adImage.setId(70001);
        logoView.setId(70002);
        titleView.setId(70005);
        rootLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setMaxLines(2);

        rootLayout.setLayoutParams(rootLayoutParams);
        logoLayout.setGravity(Gravity.CENTER);
        switch (position) {
        // 文字重叠在图片上
        case -3:
            bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            logoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            switch (viewType) {
            case 2:
                View view = getMixedLayout();
                wrapperLayout.addView(view);
                break;
            case 4:
                wrapperLayout.addView(webView);
                break;
            default:
                wrapperLayout.addView(adImage);
                rootLayout.addView(textLayout, logoLayoutParams);
                break;
            }
            rootLayout.addView(wrapperLayout, bottomLayoutParams);
            break;
        case -2:
        case -1:
            bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            imageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if (portraitMode) {
                // In portrait the text row is placed above the logo row; in landscape it sits at
                // the parent's bottom.
                logoLayoutParams.addRule(RelativeLayout.ABOVE, logoLayout.getId());
            } else {
                logoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            switch (viewType) {
            case 2:
                View view = getMixedLayout();
                wrapperLayout.addView(view);
                break;
            case 4:
                wrapperLayout.addView(webView);
                break;
            default:
                wrapperLayout.addView(adImage);
                rootLayout.addView(textLayout, logoLayoutParams);
                break;
            }
            logoLayout.addView(logoView);
            rootLayout.addView(wrapperLayout, bottomLayoutParams);
            rootLayout.addView(logoLayout, imageLayoutParams);
            break;
        case 1:
            // Position 1 puts the content at the top with the text below it, and the logo row at
            // the parent's bottom.
            wrapperLayout.setGravity(Gravity.TOP);
            bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            imageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            wrapperLayout.setOrientation(LinearLayout.VERTICAL);

            switch (viewType) {
            case 2:
                View view = getMixedLayout();
                wrapperLayout.addView(view);
                break;
            case 4:
                wrapperLayout.addView(webView);
                break;
            default:
                wrapperLayout.addView(adImage);
                wrapperLayout.addView(textLayout, textLayoutParams);
                break;
            }
            logoLayout.addView(logoView);
            wrapperLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            rootLayout.addView(wrapperLayout, bottomLayoutParams);
            rootLayout.addView(logoLayout, imageLayoutParams);
            break;
        case 2:
            // 居中
            wrapperLayout.setGravity(Gravity.CENTER);
            bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            imageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            wrapperLayout.setOrientation(LinearLayout.VERTICAL);
            switch (viewType) {
            case 2:
                View view = getMixedLayout();
                wrapperLayout.addView(view);
                break;
            case 4:
                wrapperLayout.addView(webView);
                break;
            default:
                wrapperLayout.addView(adImage);
                wrapperLayout.addView(textLayout, textLayoutParams);
                break;
            }
            logoLayout.addView(logoView);
            rootLayout.addView(wrapperLayout, bottomLayoutParams);
            rootLayout.addView(logoLayout, imageLayoutParams);
            break;
        case 3:
            wrapperLayout.setGravity(Gravity.BOTTOM);
            // Position 3 in portrait stacks the content above the logo row; in landscape the
            // content goes to the bottom and the logo row is left out.
            if (portraitMode) {
                bottomLayoutParams.addRule(RelativeLayout.ABOVE, logoLayout.getId());
            } else {
                bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            imageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            wrapperLayout.setOrientation(LinearLayout.VERTICAL);

            switch (viewType) {
            case 2:
                View view = getMixedLayout();
                wrapperLayout.addView(view);
                break;
            case 4:
                wrapperLayout.addView(webView);
                break;
            default:
                wrapperLayout.addView(adImage);
                wrapperLayout.addView(textLayout, textLayoutParams);
                break;
            }
            logoLayout.addView(logoView);
            rootLayout.addView(wrapperLayout, bottomLayoutParams);
            if (portraitMode) {
                rootLayout.addView(logoLayout, imageLayoutParams);
            }
            break;
        // 整屏显示
        case 4:
            // Position 4 stacks the content and the logo row in one vertical LinearLayout that is
            // centred in the parent.
            LinearLayout gapLayoutParent = new LinearLayout(context);
            RelativeLayout.LayoutParams rFillScreenLayoutParamsLarge = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rFillScreenLayoutParamsLarge.addRule(RelativeLayout.CENTER_IN_PARENT);
            // 图片和文字 垂直排列
            wrapperLayout.setOrientation(LinearLayout.VERTICAL);
            switch (viewType) {
            case 2:
                View view = getMixedLayout();
                wrapperLayout.addView(view);
                break;
            case 4:
                wrapperLayout.addView(webView);
                break;
            default:
                wrapperLayout.addView(adImage);
                wrapperLayout.addView(textLayout, textLayoutParams);
                break;
            }

            logoLayout.addView(logoView);
            gapLayoutParent.addView(wrapperLayout);
            gapLayoutParent.addView(logoLayout);
            gapLayoutParent.setOrientation(LinearLayout.VERTICAL);

            rootLayout.addView(gapLayoutParent, rFillScreenLayoutParamsLarge);
            break;
        default:
            // Any other position, including the constructor's 0, shows only the logo row at the
            // bottom.
            logoLayout.addView(logoView);
            imageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rootLayout.addView(logoLayout, imageLayoutParams);
            break;
        }
        // The gesture listener is set on the web view in every case, even when it was not added to
        // the tree.
        webView.setListener(new AdGestureListener(this, context));
        if (viewType == 4 && webView != null) {
            // A web client is attached only when the layout shows a web ad.
            webView.setWebViewClient(new BannerWebClient(this, context));
        }
        // 只有当广告含有文字时才给文字框添加监听事件触发广告点击事件
        if (currentAd != null && currentAd.getDescription() != null
                && currentAd.getDescription().length() > 0) {
            textLayout.setOnTouchListener(this);
            wrapperLayout.setOnTouchListener(this);
        }
        return rootLayout;
    }

    /**
     * @param app
     * @param ad
     * @return
     */
    private String buildUrl(AppConfig app, LayoutSettings ad, String region) {

        long time = System.currentTimeMillis();
        long timestamp = time / 1000;
        // Writes the new timestamp into the passed settings object, so calls with adRequest change
        // the shared request.
        ad.setTimestamp(String.valueOf(timestamp));
        String params = "";
        try {

            params = "" + app.getTitle() + "" + app.getVideoUrl() + "" + ad.getPackageName() + ""
                    + ad.getSdkVersion() + "" + ad.getGap() + "" + ad.getMargin() + "" + ad.getAdKey()
                    + "" + ad.getDensity() + "" + ad.getAdSize() + "" + ad.getColumns() + ""
                    + ad.getSimOperator() + "" + ad.getDeviceId() + "" + timestamp + ""
                    + AdBannerView.buildSign(ad) + "" + ad.getRequestType() + "&src=" + app.getHeight()
                    + "" + adResult.getIndex() + "" + adResult.getSize();
            // Region values are appended URL-encoded only when the matching adResult flag is 1. A
            // null value then makes encode throw, and the method returns null.
            if (adResult.getIndex() == 1) {
                params += "" + URLEncoder.encode(app.getRegion(), "UTF-8");
            }
            if (adResult.getSize() == 1) {
                params += "" + URLEncoder.encode(region, "UTF-8");
            }

        } catch (Exception e) {
            return null;
        }

        return params;
    }

    /**
     * 加载广告图片并计算点击区域
     */
    static void loadAdImage(SpreadView view, Context context, String imageName, String cacheKey,
            boolean fitsScreenSize) {
        // Decodes the image, caches it, sets adWidth and adHeight to the bitmap size, and derives
        // clickArea from the ad's locale string.
        int[] size = AdUtils.getScreenSize(context, true);
        Rect rect = new Rect();
        Bitmap bitmap;
        if (imageName != null) {
            bitmap = view.loadBitmap(context, imageName, fitsScreenSize);
        } else {
            bitmap = null;
        }
        if (bitmap != null) {
            view.imageCache.put(cacheKey, bitmap);
            // The reference rect is the bitmap bounds when fitting the screen; otherwise it is
            // width by 5/6 width, e.g. 720x600.
            rect = fitsScreenSize ? new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight())
                    : new Rect(0, 0, size[0], size[0] * 5 / 6);
            view.adWidth = bitmap.getWidth();
            view.adHeight = bitmap.getHeight();
            try {
                // The locale is parsed as "(l,t,r,b)": "(100, 200, 900, 800)" loses its brackets,
                // splits on commas and trims each part. With a null locale or a part count other
                // than four, clickArea keeps its previous value.
                if (view.currentAd.getLocale() != null) {
                    // 点击区域格式为 (left,top,right,bottom)
                    String[] area = view.currentAd.getLocale().replace("(", "").replace(")", "")
                            .split(",");
                    if (area.length == 4) {
                        view.clickArea = AdUtils.createRect(Integer.valueOf(area[0].trim()).intValue(),
                                Integer.valueOf(area[1].trim()).intValue(),
                                Integer.valueOf(area[2].trim()).intValue(),
                                Integer.valueOf(area[3].trim()).intValue());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A bad number clears clickArea, so scaleRect below returns null and taps are
                // ignored.
                view.clickArea = null;
            }
            view.clickArea = scaleRect(rect, view.clickArea);
            // Code 1 follows a decoded bitmap and code -1 a missing one.
            view.handler.sendEmptyMessage(1);
        } else {
            view.handler.sendEmptyMessage(-1);
        }
    }

    /**
     * 显示广告标题，没有标题时隐藏文字栏
     */
    static void showTitle(SpreadView view, String title) {
        // The title is applied only while the title view is on screen and the title is not blank.
        if (view.titleView != null && view.titleView.isShown() && title != null
                && title.trim().length() > 0) {
            view.titleView.setText(title);
            // Custom colours are used only when both the text colour (getTarget) and the row
            // background are non-empty; a parse failure leaves the text already set.
            if (view.currentAd.getTarget() != null && view.currentAd.getBackgroundColor() != null
                    && view.currentAd.getBackgroundColor().length() != 0
                    && view.currentAd.getTarget().length() != 0) {
                try {
                    view.titleView.setTextColor(Color.parseColor(view.currentAd.getTarget()));
                    if (view.rootLayout.findViewById(70006) != null) {
                        view.rootLayout.findViewById(70006).setBackgroundColor(
                                Color.parseColor(view.currentAd.getBackgroundColor()));
                    }
                } catch (Exception e) {
                }
            } else {
                if (view.rootLayout.findViewById(70006) != null) {
                    view.rootLayout.findViewById(70006).setBackgroundColor(Color.parseColor(""));
                }
                view.titleView.setTextColor(Color.BLACK);
            }
        } else if (view.rootLayout.findViewById(70006) != null && view.iconDrawable != null) {
            view.rootLayout.findViewById(70006).setVisibility(View.GONE);
        }
    }

    /**
     * 显示或隐藏 logo
     */
    static void applyLogo(SpreadView view) {
        // Depth 2 hides the whole logo row; any other depth shows the icon as the logo image's
        // background. Both cases require iconDrawable.
        if (view.currentAd.getDepth().intValue() == 2) {
            if (view.rootLayout.findViewById(70004) != null && view.iconDrawable != null) {
                view.rootLayout.findViewById(70004).setVisibility(View.GONE);
            }
        } else if (view.rootLayout.findViewById(70002) != null && view.iconDrawable != null) {
            ((ImageView) view.rootLayout.findViewById(70002)).setBackgroundDrawable(view.iconDrawable);
        }
    }

    /**
     * Builds the mixed (icon, title and text) block at a fixed width by 5/6 width.
     */
    private LinearLayout getMixedLayout() {
        int[] size = AdUtils.getScreenSize(getContext(), true);

        LinearLayout mMixedLayout = new LinearLayout(getContext());
        RelativeLayout titleLayout = new RelativeLayout(getContext());
        LinearLayout signGroup = new LinearLayout(getContext());
        LinearLayout linearLayout = new LinearLayout(getContext());
        RelativeLayout contentLayout = new RelativeLayout(getContext());
        TextView content = new TextView(getContext());
        Button clickButton = new Button(getContext());
        mixedIcon = new ImageView(getContext());
        TextView title = new TextView(getContext());
        TextView titileDescription = new TextView(getContext());

        // Example at width 720: title band 720*140/600=168, description area 600-168-60=372,
        // button 80 high, text area 372-48=324.
        int heightTitle = size[0] * 140 / 600;

        int heightDescription = size[0] * 5 / 6 - heightTitle - size[0] / 12;
        int heightButton = size[0] / 9;
        int heightContent = heightDescription - size[0] / 15; // 描述文字右下距离底边的距离
        LinearLayout.LayoutParams mixedParent = new LinearLayout.LayoutParams(size[0], size[0] * 5 / 6);

        final LinearLayout.LayoutParams titleParent = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, heightTitle);
        // 90% of width, e.g. 648 at 720, centred in the title band.
        RelativeLayout.LayoutParams signParent = new RelativeLayout.LayoutParams(
                size[0] / 10 * 9,
                RelativeLayout.LayoutParams.FILL_PARENT);
        signParent.addRule(RelativeLayout.CENTER_IN_PARENT);

        LinearLayout.LayoutParams signLayoutParams = new LinearLayout.LayoutParams(
                size[0] / 8, size[0] / 8);
        // Title column width is two thirds of width minus 1/20: 720/3*2-36=444, with a 20 px left
        // margin.
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(
                size[0] / 3 * 2 - size[0] / 20, LinearLayout.LayoutParams.FILL_PARENT);
        titleLayoutParams.leftMargin = size[0] / 36;
        LinearLayout.LayoutParams titleContent = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams descriptionParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams layoutContent = new LinearLayout.LayoutParams(
                size[0] / 10 * 9, LinearLayout.LayoutParams.FILL_PARENT);
        layoutContent
                .gravity = Gravity.CENTER_HORIZONTAL;

        RelativeLayout.LayoutParams contentParent = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, heightContent);
        // The button is 2/5 of width (288 at 720) and sits 1/15 of width (48) above the block's
        // bottom.
        RelativeLayout.LayoutParams buttonParent = new RelativeLayout.LayoutParams(
                size[0] / 5 * 2, heightButton);
        buttonParent.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        buttonParent.addRule(RelativeLayout.CENTER_HORIZONTAL);
        buttonParent.bottomMargin = size[0] / 15;

        mMixedLayout.setId(20001);
        clickButton.setId(20005);
        // Button touches go to onTouch; its id is not 70006, so a tap counts only if it lands
        // inside clickArea.
        clickButton.setOnTouchListener(this);

        mMixedLayout.setOrientation(LinearLayout.VERTICAL);
        signGroup.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        signGroup.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.addView(title, titleContent);
        // The second title line is added only when getIconUrl is non-empty, and its text is taken
        // from that same value.
        if (currentAd.getIconUrl() != null && currentAd.getIconUrl().length() > 0) {
            linearLayout.addView(titileDescription, descriptionParams);
        }
        signGroup.addView(mixedIcon, signLayoutParams);
        signGroup.addView(linearLayout, titleLayoutParams);
        titleLayout.addView(signGroup, signParent);

        contentLayout.addView(content, contentParent);
        contentLayout.addView(clickButton, buttonParent);

        mMixedLayout.addView(titleLayout, titleParent);
        mMixedLayout.addView(contentLayout, layoutContent);

        mMixedLayout.setLayoutParams(mixedParent);
        titleLayout.setBackgroundDrawable(new BitmapDrawable(getClass().getResourceAsStream(
                "/assets/mixed_bg.jpg")));

        // Only an exact density of 1.5 gets the smaller text sizes; every other density gets the
        // larger set.
        if (AdUtils.getDensity((Activity) getContext()) == 1.5) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            titileDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            clickButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else {
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            titileDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            clickButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
        title.setMaxLines(1);
        titileDescription.setMaxLines(1);
        title.setEllipsize(TextUtils.TruncateAt.END);
        titileDescription.setEllipsize(TextUtils.TruncateAt.END);

        content.setGravity(Gravity.CENTER_VERTICAL);

        int textColor = Color.WHITE;
        int contentColor = Color.WHITE;
        title.setTextColor(textColor);
        titileDescription.setTextColor(contentColor);
        clickButton.setTextColor(textColor);
        content.setTextColor(Color.parseColor(""));

        mMixedLayout.setBackgroundColor(Color.parseColor(""));
        // The title text comes from getImageUrl and the body text from getUrl.
        title.setText(currentAd.getImageUrl());
        if (currentAd.getIconUrl() != null && currentAd.getIconUrl().length() > 0) {
            titileDescription.setText(currentAd.getIconUrl());
        }
        content.setText(currentAd.getUrl());

        // The switch on getWidth uses the same values that onTouch uses, where 2 selects the
        // download path.
        switch (currentAd.getWidth()) {
        case 1:
            clickButton.setText("");
            break;
        case 2:
            clickButton.setText("");
            break;
        default:
            clickButton.setText("");
            break;
        }
        Drawable nd = AdUtils.createRoundedColorDrawable(getContext(), "");
        clickButton.setBackgroundDrawable(nd);

        return mMixedLayout;
    }

    /**
     * 按网页广告尺寸计算点击区域
     */
    static void prepareHtmlAd(SpreadView view) {
        // For HTML ads the declared size is taken from getMaxItems (height) and getPageSize
        // (width), multiplied by density: 320x480 at 1.5 gives 480x720 px.
        String html = view.currentAd.getHint();
        if (html != null && html.length() > 0) {
            Rect rect = null;
            try {
                Double height = view.currentAd.getMaxItems().intValue() * view.screenDensity;
                Double width = view.currentAd.getPageSize().intValue() * view.screenDensity;
                view.adWidth = width.intValue();
                view.adHeight = height.intValue();
                rect = new Rect(0, 0, width.intValue(), height.intValue());
                // Same "(l,t,r,b)" parsing as loadAdImage; a failure before rect is set leaves
                // rect null, so scaleRect returns null.
                if (view.currentAd.getLocale() != null) {
                    String[] area = view.currentAd.getLocale().replace("(", "").replace(")", "")
                            .split(",");
                    if (area.length == 4) {
                        view.clickArea = AdUtils.createRect(Integer.valueOf(area[0].trim()).intValue(),
                                Integer.valueOf(area[1].trim()).intValue(),
                                Integer.valueOf(area[2].trim()).intValue(),
                                Integer.valueOf(area[3].trim()).intValue());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                view.clickArea = null;
            }
            view.clickArea = scaleRect(rect, view.clickArea);
            // Code 4 marks an HTML ad as ready; -1 follows a missing HTML body.
            view.handler.sendEmptyMessage(4);
        } else {
            view.handler.sendEmptyMessage(-1);
        }
    }

    public final void setIcon(Drawable icon) {
        // A null icon is ignored. The icon is set only on the current logo image; after a rebuild,
        // applyLogo applies iconDrawable again.
        if (icon != null) {
            iconDrawable = icon;
            logoView.setImageDrawable(icon);
        }
    }

    @Override
    public void processMessage(Message msg) {
        switch (msg.what) {
        case 0:
            // Code 0 starts a same-package load task with the current ad's title, and only for
            // ranks 2, 4 and 5; any other rank does nothing.
            switch (currentAd.getRank()) {
            case 2:
            case 4:
            case 5:
                if (executor == null || executor.isTerminated()) {
                    executor = Executors.newScheduledThreadPool(1);
                }
                // Fully qualified because the imported com.selrorio.AdLoadTask has the same simple
                // name.
                executor.execute(new com.ads.webview.AdLoadTask(this, adContext, currentAd.getTitle()));
                return;
            default:
                return;
            }
        case 1: {
            // msg.obj becomes the error text; a null or empty object is reported as
            // "UNKNOW_ERROR".
            String error = "";
            try {
                if (msg.obj == null) {
                    msg.obj = "";
                }
                error = String.valueOf(msg.obj);
                if (error.equals("")) {
                    error = "UNKNOW_ERROR";
                }
            } catch (Exception e) {

            } finally {
                // In the finally block the listener is always notified, the spread listener
                // cleared and -1 posted, even if building the text threw.
                if (spreadAdListener != null) {
                    spreadAdListener.onAdFailed(this, error);
                }
                if (onAdSpreadListener != null) {
                    OnAdListener listener = onAdSpreadListener;
                }
                onAdSpreadListener = null;
                handler.sendEmptyMessage(-1);
            }
            break;
        }
        default:
            break;
        }
    }

    @Override
    public boolean validateAd(Object obj) {
        boolean condition = true;
        // Rank 2 passes with a non-blank colour. Rank 2 without one falls through to the default,
        // where any rank needs a non-blank subtitle; e.g. rank 3 with a blank subtitle returns
        // false.
        switch (currentAd.getRank()) {
        case 2:
            if (currentAd.getColor() != null && !currentAd.getColor().trim().equals("")) {
                break;
            }
            // 没有颜色时继续检查副标题
        default:
            if (currentAd.getSubtitle() == null || currentAd.getSubtitle().trim().equals("")) {
                condition = false;
            }
            break;
        }

        return condition;
    }

    @Override
    public void onAdReceived(AdBannerView layout) {
    }

    /**
     * Sends display reporting: a check task, one tracking task per non-empty URL in the ad's
     * header map, then the display URL from buildUrl. Nothing happens without a current ad, and
     * every exception is swallowed.
     */
    public final void preloadAds() {
        {
            try {
                if (onAdSpreadListener != null) {
                    OnAdListener listener = onAdSpreadListener;
                }
                if (currentAd != null) {
                    if (executor == null || executor.isTerminated()) {
                        executor = Executors.newScheduledThreadPool(1);
                    }
                    executor.execute(new ReportCheckTask(this));

                    // monitor callback
                    if (currentAd != null && currentAd.getHeaders() != null) {
                        HashMap<String, String[]> urlsByDelay = currentAd.getHeaders();
                        Set<String> keys = urlsByDelay.keySet();
                        String[] key = keys.toArray(new String[keys.size()]);
                        for (int i = 0; i < key.length; i++) {

                            String[] value = urlsByDelay.get(key[i]);
                            for (int n = 0; n < value.length; n++) {
                                if (value[n] != null && value[n].length() != 0) {
                                    executor.execute(new TrackingTask("", value[n],
                                            false));
                                }
                            }
                        }
                    }

                    // buildUrl also refreshes adRequest's timestamp; a null result is still passed
                    // on to the task.
                    executor.execute(new TrackingTask(
                            buildUrl(currentAd, adRequest, currentAd.getKeyword()),
                            AdUtils.displayUrl, true));
                }
            } catch (Exception e) {
            }
        }

    }

    @Override
    public void onAdClosed(AdBannerView layout) {
    }

    @Override
    public void onAdFailed(AdBannerView layout, String message) {
    }

    /**
     * Returns the RelativeLayout that buildLayout clears and refills, so callers keep the same
     * container across rebuilds.
     */
    public final RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public void onAdShown(AdBannerView layout) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = false;
        // Only ACTION_UP is handled, and it returns false; every other action returns true so the
        // listener keeps getting the gesture up to its UP event.
        switch (event.getAction()) {
        case MotionEvent.ACTION_UP:
            // A tap counts when clickArea exists and either the point lies inside it (coordinates
            // relative to the touched view) or the touched view is the text row 70006, and the
            // platform config check passes.
            if (clickArea != null
                    && (clickArea.contains((int) event.getX(), (int) event.getY()) || v.getId() == 70006)
                    && AdBannerView.checkAdPlatformConfig(adContext)) {
                if (spreadAdListener != null) {
                    spreadAdListener.onAdClosed(this);
                }
                // The extra report goes out only when adResult's size flag is 0 and the ad has an
                // alias.
                if (adResult.getSize() == 0 && currentAd.getAlias() != null) {
                    executor.execute(new ReportSendTask(this));
                }

                executor.execute(new TrackingTask(
                        buildUrl(currentAd, adRequest, currentAd.getKeyword())
                                + "",
                        AdUtils.clickUrl, true));
                // monitor callback
                if (currentAd != null && currentAd.getParams() != null) {
                    HashMap<String, String[]> urlsByDelay = currentAd.getParams();
                    Set<String> keys = urlsByDelay.keySet();
                    String[] key = keys.toArray(new String[keys.size()]);
                    for (int i = 0; i < key.length; i++) {

                        String[] value = urlsByDelay.get(key[i]);
                        for (int n = 0; n < value.length; n++) {
                            if (value[n] != null && value[n].length() != 0) {
                                // These per-click URLs each run on a new thread instead of the
                                // shared executor.
                                new Thread(new TrackingTask("", value[n], false)).start();
                            }
                        }
                    }
                }
                switch (currentAd.getWidth()) {
                // Width 2 starts DownloadService with the description as the URL plus package,
                // icon and name; any other value opens AdviewWebView with request code 1.
                case 2:
                    Intent intent = new Intent(adContext, DownloadService.class);
                    intent.putExtra("adview_url", currentAd.getDescription());
                    intent.putExtra("package", currentAd.getName());
                    intent.putExtra("appicon", currentAd.getTag());
                    intent.putExtra("appname", currentAd.getLabel());
                    adContext.startService(intent);
                    break;
                default:
                    Intent in = new Intent(adContext, AdviewWebView.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("", currentAd.getDescription());
                    in.putExtras(mBundle);
                    ((Activity) adContext).startActivityForResult(in, 1);
                    // Display reporting is sent after the web view opens, and queued codes 0 to 3
                    // are dropped so no pending load or failure message runs afterwards.
                    preloadAds();
                    handler.removeMessages(0);
                    handler.removeMessages(1);
                    handler.removeMessages(3);
                    handler.removeMessages(2);
                    break;
                }

            }
            break;

        default:
            handled = true;
            break;
        }
        return handled;
    }
}
