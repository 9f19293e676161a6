/*
 * Keeps one process-wide DRM agent. It loads the native crypto, media and player libraries and
 * creates a standalone SDRM context in the app's drm directory, keyed by a SHA-1 of the device id.
 * It then wraps the context's inner DRM handle for license work. initialize must run before
 * getInstance returns anything but null. Only createChallenge calls ensureAgentReady itself:
 * installLicense, deleteLicenses and checkRights use drmWrapper directly, so it must already be
 * built. Once registered as credentials handler, the native side reaches saveData, getData and
 * getTime, which read and write certificates through CryptoManager or the app assets.
 */
package com.cytavex.hss;

import android.content.Context;
import android.content.res.AssetManager;

import com.cytavex.drm.Constraints;
import com.cytavex.drm.MSDrmWrapper;
import com.cytavex.hss.exceptions.DeviceIdUnavailableException;
import com.cytavex.splayer.DRMCredentialsHandler;
import com.cytavex.splayer.LgySDRMPlayer;
import com.cytavex.tools.data.utils.FileUtils;
import com.cytavex.tools.security.CryptoManager;
import com.cytavex.tools.security.utils.CUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * @hide
 */

class LgyDRMHandler extends BaseDrmAgent implements DRMCredentialsHandler {

    /**
     * Set once by the first initialize call and null before it.
     */
    private static LgyDRMHandler instance = null;

    private Context context = null;

    /**
     * The lgyhss native library is loaded here, so it is loaded when initialize creates the single
     * instance.
     */
    private LgyDRMHandler(Context appContext) {
        context = appContext;
        System.loadLibrary("lgyhss");
    }

    private String pendingKey = null;

    /**
     * Only the first call builds the instance; later calls, even with another Context, change
     * nothing. A failure to create the drm directory is swallowed here, and ensureAgentReady
     * creates it again anyway.
     */
    public static void initialize(Context context) {
        if (instance == null) {
            instance = new LgyDRMHandler(context);

            try {
                File f = new File("/data/data/" + context.getPackageName() + "/files/drm");
                f.mkdirs();
            } catch (Exception e) {
                // nothing
            }
        }
    }

    public static LgyDRMHandler getInstance() {
        return instance;
    }

    /**
     * Native SDRM context handle; 0 means not built, which makes ensureAgentReady build it and
     * makes later calls skip the work once it is non-zero.
     */
    private int drmContext = 0;
    /**
     * Stays null whenever retrieveDRMContext returns 0, even if drmContext itself is non-zero.
     */
    private MSDrmWrapper drmWrapper = null;

    /**
     * Returns false only when the device id is unavailable or both creation attempts give 0. In
     * both cases drmContext stays 0, so the next call retries the whole sequence.
     */
    @Override
    public final boolean ensureAgentReady() {
        boolean res = true;
        if (drmContext == 0) {
            HSSLog.d("LgyDRMHandler ", "ensure agent ready : will prepare splayer context");

            String path = "/data/data/" + context.getPackageName() + "/files/drm";

            try {
                File f = new File(path);
                f.mkdirs();

                // Libraries load in a fixed sequence: openssl, then the seven media libraries,
                // then the two player libraries, before the context is created.
                NativeLibLoader.loadLibrary(context, "openssl");
                NativeLibLoader.loadMediaLibrary(context, "avutil");
                NativeLibLoader.loadMediaLibrary(context, "avcodec");
                NativeLibLoader.loadMediaLibrary(context, "avformat");
                NativeLibLoader.loadMediaLibrary(context, "swscale");
                NativeLibLoader.loadMediaLibrary(context, "swresample");
                NativeLibLoader.loadMediaLibrary(context, "avfilter");
                NativeLibLoader.loadMediaLibrary(context, "avdevice");

                NativeLibLoader.loadLibrary(context, "lgyplayer");
                NativeLibLoader.loadLibrary(context, "lgysplayer");

                // base is sha1 of device id
                drmContext = LgySDRMPlayer.createStandaloneSDRMContext(path,
                        CUtils.sha1HashRaw(HSSAuthentManager.getInstance().getDeviceId()), context);
            } catch (DeviceIdUnavailableException e) {
                e.printStackTrace();
                return false;
            }

            if (drmContext != 0) {
                // Registering this object routes the native credential and clock callbacks to
                // saveData, getData and getTime below.
                LgySDRMPlayer.setCustomDRMCredentialsHandler(drmContext, this);

                int mDrmContext = LgySDRMPlayer.retrieveDRMContext(drmContext);
                if (mDrmContext != 0) {
                    drmWrapper = new MSDrmWrapper(mDrmContext);
                }
            } else {
                // could not create the SDRM context: delete sdrm.dat and try once more
                HSSLog.e("LgyDRMHandler ", "could not create SDRM context, try to delete store and retry");
                // Single retry: sdrm.dat is deleted and the context is created once more. If that
                // also yields 0, only an error is logged and res becomes false.
                try {
                    FileUtils.deleteFile(path + "/sdrm.dat");

                    File f = new File(path);
                    f.mkdirs();

                    drmContext = LgySDRMPlayer.createStandaloneSDRMContext(path,
                            CUtils.sha1HashRaw(HSSAuthentManager.getInstance().getDeviceId()), context);

                } catch (DeviceIdUnavailableException e) {
                    e.printStackTrace();
                    return false;
                }
                if (drmContext != 0) {
                    LgySDRMPlayer.setCustomDRMCredentialsHandler(drmContext, this);

                    int mDrmContext = LgySDRMPlayer.retrieveDRMContext(drmContext);
                    if (mDrmContext != 0) {
                        drmWrapper = new MSDrmWrapper(mDrmContext);
                    }
                } else {
                    HSSLog.e("LgyDRMHandler ", "oups, we really corrupted, aren't we ?");
                }

            }

            if (drmContext == 0) {
                res = false;
            }
        } else {
            HSSLog.d("LgyDRMHandler ", "ensure agent ready : already loaded");
        }
        return res;
    }

    @Override
    public final String createChallenge(byte[] p_initData, byte[] p_serviceId, StringBuffer p_requestUrl) {

        // The result is ignored; a failed setup leaves drmWrapper null and the method returns
        // null.
        ensureAgentReady();
        if (drmWrapper != null) {
            if (drmWrapper.open(p_initData) == 0) {
                // An empty array such as new byte[0] becomes null before challenge generation,
                // while a non-empty id is passed unchanged.
                if ((p_serviceId != null) && (p_serviceId.length == 0)) {
                    HSSLog.w("LgyDRMHandler ", "fixing bug with empty custom data");
                    p_serviceId = null;
                }

                StringBuffer challenge = new StringBuffer();
                // When the caller supplies a buffer, generateChallenge writes the request URL into
                // it; otherwise a throwaway buffer is used. The custom data output is discarded.
                StringBuffer url = p_requestUrl;
                if (url == null)
                    url = new StringBuffer();

                StringBuffer customData = new StringBuffer();

                // A status of 0 means success; the wrapper is closed on both the success and the
                // failure path after open returned 0.
                if ((drmWrapper.generateChallenge(p_serviceId, challenge, url, customData)) == 0) {
                    drmWrapper.close();
                    return challenge.toString();
                }
                drmWrapper.close();
            }
        }
        return null;

    }

    /**
     * Returns the wrapper's status code and needs drmWrapper to be non-null, i.e. a successful
     * ensureAgentReady beforehand.
     */
    public final int installLicense(byte[] p_license) {

        return drmWrapper.installLicense(p_license, new StringBuffer());
    }

    /**
     * deletes all licenses stored for a given content
     *
     * @param p_data the content data
     */
    @Override
    public final void deleteLicenses(String p_data) {
        // Null content is ignored; otherwise the number of erased licenses is only logged.
        if (p_data != null) {
            int erased = drmWrapper.deleteLicenses(p_data);
            HSSLog.d("LgyDRMHandler ", "deleted " + erased + " licenses for content " + p_data);
        }
    }

    /**
     * Opens the content data, then turns the constraints filled by checkRights, plus the content
     * KID, into an HSSDownloadRights. Any non-zero status gives null.
     */
    public final HSSDownloadRights checkRights(byte[] p_data) {
        drmWrapper.open(p_data);

        Constraints p_constraints = new Constraints();

        if (drmWrapper.checkRights(p_constraints) == 0) {

            return new HSSDownloadRights(p_constraints.getCount(), p_constraints.getStart(), p_constraints.getEnd(),
                    drmWrapper.getKID(), p_constraints.isChangeAfterFirstPlay());
        } else
            return null;
    }

    @Override
    public void saveData(String path, byte[] data) {
        HSSLog.d("LgyDRMHandler ", "saving certs though HSS : " + path);

        // Called from the native side; the write is delegated entirely to CryptoManager.
        CryptoManager.getInstance().saveFile(data, path);
    }

    @Override
    public byte[] getData(String path) {
        HSSLog.d("LgyDRMHandler ", "getting certs though HSS : " + path);

        byte[] res = null;

        boolean fromAsset = false;

        // Without embedded certificates every file is read from storage. With them, the four
        // certificate names are read from the assets and any other name from storage.
        if (!HSSAgent.usesEmbeddedCertificates()) {
            // try to get the file with no decryption
            res = CryptoManager.getInstance().loadFile(path, false);
            if (res == null) {
                HSSLog.d("LgyDRMHandler ", "trying with encr extension");

                // For the four certificate names a failed plain load retries under the .encr
                // extension, e.g. priv.dat becomes priv.encr. Any other name is loaded again under
                // the same path.
                if (path.equals("bgroupcert.dat")) {
                    path = path.replace(".dat", ".encr");
                } else if (path.equals("devcerttemplate.dat")) {
                    path = path.replace(".dat", ".encr");
                } else if (path.equals("priv.dat")) {
                    path = path.replace(".dat", ".encr");
                } else if (path.equals("zgpriv.dat")) {
                    path = path.replace(".dat", ".encr");
                }

                res = CryptoManager.getInstance().loadFile(path, false);
            }

        } else {

            // certificate files come from the assets
            if (path.equals("bgroupcert.dat")) {
                fromAsset = true;
            } else if (path.equals("devcerttemplate.dat")) {
                fromAsset = true;
            } else if (path.equals("priv.dat")) {
                fromAsset = true;
            } else if (path.equals("zgpriv.dat")) {
                fromAsset = true;
            }

            // Non-asset files are read only when CryptoManager reports an encrypted file, trying
            // loadFile with false and then with true. Otherwise null is returned.
            if (!fromAsset && CryptoManager.getInstance().hasEncryptedFile(path)) {
                HSSLog.d("LgyDRMHandler ", "getting certs (from storage) though HSS : " + path);
                res = CryptoManager.getInstance().loadFile(path, false);

                if (res == null) { // retry with the other loading mode
                    res = CryptoManager.getInstance().loadFile(path, true);
                }
            } else if (fromAsset) {
                HSSLog.d("LgyDRMHandler ", "getting certs (from assets) though HSS : " + path);
                res = loadAsset(path);
            }
        }
        return res;
    }

    /**
     * @param asset the asset to extract
     * @return the asset content, or null if it could not be read
     */
    private byte[] loadAsset(String asset) {
        byte[] result = null;

        AssetManager assetManager = context.getAssets();

        // The asset is copied in 64-byte chunks until read returns 0 or -1. An empty asset gives
        // an empty array, and an IOException gives null.
        byte[] buffer = new byte[64];
        int read = 0;

        ByteArrayOutputStream output = new ByteArrayOutputStream();

        InputStream in;
        try {
            in = assetManager.open(asset);
            do {
                read = in.read(buffer, 0, buffer.length);
                if (read > 0) {
                    output.write(buffer, 0, read);
                }
            } while (read > 0);

            result = output.toByteArray();

        } catch (IOException e) {
            // result stays null
        }

        return result;
    }

    @Override
    public long getTime() {
        // Time comes from TimeProvider rather than directly from the system clock.
        return TimeProvider.getInstance().getCurrentTime();
    }

    private native int jni_get_lib_callback();
}
