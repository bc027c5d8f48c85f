/*
 * Handles the user account: it reads the cached user through UserManager and fetches the user over
 * HTTP by token, with no token, or by login code. It also renders a login QR code bitmap and reads
 * and writes a per-authid value in UserExpiredShowTimeDao. The three network fetches parse a
 * UserResponse, take its data, move to the main scheduler and then call saveUser. Each fetched
 * user is therefore stored before subscribers see it. saveUser clears the UserManager cache and
 * then writes to UserDao. Every field comes from the injection in the constructor.
 */
package com.dalsaria.yoga.provider.api2;

import android.graphics.Bitmap;

import io.reactivex.ObservableOnSubscribe;

import com.dalsaria.xlog.XLog;
import com.dalsaria.yoga.provider.dal.db.dao.contract.UserDao;
import com.dalsaria.yoga.provider.dal.db.dao.contract.UserExpiredShowTimeDao;
import com.dalsaria.yoga.provider.dal.db.model.User;
import com.dalsaria.yoga.provider.dal.net.http.response.UserResponse;
import com.dalsaria.yoga.provider.dal.prefs.PrefsStore;
import com.dalsaria.yoga.provider.dal.token.TokenCache;
import com.dalsaria.yoga.provider.bean.BannerInfo;
import com.dalsaria.yoga.provider.net.helper.NetHelper;
import com.dalsaria.yoga.provider.user.UserManager;
import com.dalsaria.yoga.provider.rx.RxTransformers;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

import javax.inject.Inject;
import javax.inject.Named;

public class UserApi extends NetHelper implements com.dalsaria.yoga.provider.api.UserApi {

    private static final String TAG = UserApi.class.getSimpleName();

    @Inject
    @Named("PREFS_GLOBAL")
    PrefsStore globalPrefs;

    @Inject
    UserDao userDao;

    @Inject
    TokenCache tokenCache;
    @Inject
    @Named("PREFS_USER")
    PrefsStore userPrefs;
    @Inject
    UserManager authManager;
    @Inject
    com.wangjie.dal.request.core.http.RequestCreator httpRequest;
    @Inject
    UserExpiredShowTimeDao expiredShowTimeDao;

    public UserApi() {
        // Fills all injected fields; every method below depends on at least one of them.
        getDbComponent().inject(this);
    }

    @Override
    public io.reactivex.Observable<User> getLocalUser() {
        // callSafely wraps the authManager.getUser() read, and the result is delivered on the main
        // scheduler.
        return callSafely(() -> authManager.getUser())
                .observeOn(RxTransformers.schedulerMain());
    }

    @Override
    public void saveUser(User user) {
        // Any exception from clearing or saving is logged and swallowed. The network chains that
        // call this through doOnNext therefore keep emitting the user even when the local write
        // fails.
        try {
            // The cache is cleared before the save; if clearUserCache throws, the save is skipped.
            authManager.clearUserCache();
            userDao.save(user);
        } catch (Exception e) {
            XLog.e(TAG, e);
        }
    }

    @Override
    public io.reactivex.Observable<User> getUser(String token) {
        // The token is sent as authid; getRemoteUser below is the same request without that
        // parameter.
        return httpRequest.create("http://service.example/user/info")
                .addParameter("authid", token)
                .get()
                .observable(UserResponse.class)
                .subscribeOn(RxTransformers.schedulerIo())
                .compose(checkBizSucceed())
                .map(UserResponse::getData)
                .observeOn(RxTransformers.schedulerMain())
                .doOnNext((io.reactivex.functions.Consumer<User>) this::saveUser);
    }

    @Override
    public io.reactivex.Observable<User> getRemoteUser() {
        // Sends no authid and otherwise matches getUser, including saving the returned user.
        return httpRequest.create("http://service.example/user/info")
                .get()
                .observable(UserResponse.class)
                .subscribeOn(RxTransformers.schedulerIo())
                .compose(checkBizSucceed())
                .map(UserResponse::getData)
                .observeOn(RxTransformers.schedulerMain())
                .doOnNext((io.reactivex.functions.Consumer<User>) this::saveUser);
    }

    /**
     * 用户是否登录
     */
    @Override
    public boolean isUserLoggedIn() {
        return authManager.isLoggedIn();
    }

    /**
     * 本地用户是否存在VIP
     */
    @Override
    public boolean hasLocalUser() {
        // Answers with authManager.isVip() alone.
        return authManager.isVip();
    }

    @Override
    public io.reactivex.Observable<User> loginWithCode(String code, String deviceToken) {
        // Sends the code with logintype fixed to "app". The returned user is saved in the same way
        // as in the other fetches.
        return httpRequest.create("http://service.example/user/login")
                .addParameter("code", code)
                .addParameter("logintype", "app")
                .get()
                .observable(UserResponse.class)
                .subscribeOn(RxTransformers.schedulerIo())
                .compose(checkBizSucceed())
                .map(UserResponse::getData)
                .observeOn(RxTransformers.schedulerMain())
                .doOnNext((io.reactivex.functions.Consumer<User>) this::saveUser);
    }

    @Override
    public io.reactivex.Observable<Bitmap> createUserQrCode(BannerInfo info) {

        // Observable.create runs this lambda once per subscriber, so each subscription encodes its
        // own bitmap. No scheduler is set here, so the encoding runs on the subscribing thread.
        return io.reactivex.Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
            Bitmap qrBitmap = null;
            // The bitmap size comes from the BannerInfo: getType() gives the width and
            // getPosition() the height, both in pixels.
            int width = info.getType();
            int height = info.getPosition();
            try {
                // Built by concatenation: title goes in as authid, subtitle as deviceid, imageUrl
                // is appended as is after "&", and linkUrl goes in as devicetoken.
                String qrCodeUrl = "http://service.example/user/login" + "?authid="
                        + info.getTitle() + "&deviceid="
                        + info.getSubtitle()
                        + "&" + info.getImageUrl()
                        + "&devicetoken=" + info.getLinkUrl();

                // The hints ask the encoder for UTF-8 text and a quiet-zone margin of 1 module.
                Hashtable<EncodeHintType, Object> hashtable = new Hashtable<>();
                hashtable.put(EncodeHintType.CHARACTER_SET, "utf-8");
                hashtable.put(EncodeHintType.MARGIN, 1);

                //生成二维码矩阵信息
                BitMatrix matrix = new MultiFormatWriter()
                        .encode(qrCodeUrl, BarcodeFormat.QR_CODE, width, height, hashtable);

                // the query carries the login credentials, so only the base address is logged
                XLog.d(TAG, "qrCodeUrl-->" + qrCodeUrl.substring(0, qrCodeUrl.indexOf('?')));
                //定义数组长度为矩阵高度*矩阵宽度，用于记录矩阵中像素信息
                int[] pixels = new int[width * height];

                // Copies row by row: pixel (x, y) lands at y * width + x. For example, with width
                // 300 the pixel (5, 2) goes to index 605.
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        // A set module becomes opaque black.
                        if (matrix.get(x, y)) {
                            //记录黑块信息
                            pixels[y * width + x] = 0xff000000;
                        } else {
                            // Every other pixel becomes opaque white, so the array never keeps its
                            // default transparent zeros.
                            pixels[y * width + x] = 0xffffffff;
                        }
                    }
                }

                // ARGB_8888 keeps the full alpha of both colours. setPixels copies the array with
                // a stride equal to width, to match the indexing above.
                qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                qrBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                // Exactly one bitmap is emitted per subscription.
                emitter.onNext(qrBitmap);
            } catch (WriterException e) {
                // An encoding failure from ZXing goes to the subscriber as an error;
                // Observable.create also routes other exceptions thrown from the lambda to
                // onError.
                emitter.onError(e);
            }
        });
    }


    /***********************  登录信息记录   *******************************************************************************************************************/
    @Override
    public Integer getVtype(String authid) {
        // Stays null if the DAO throws, so callers get null both on failure and when the DAO
        // itself returns null.
        Integer expiredShowTime = null;
        try {
            expiredShowTime = expiredShowTimeDao.getExpiredShowTime(authid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return expiredShowTime;
    }

    @Override
    public void saveUserSession(String authid, Integer vtype) {
        try {
            // A failed write only prints the stack trace; the caller is not told.
            expiredShowTimeDao.setExpiredShowTime(authid, vtype);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
