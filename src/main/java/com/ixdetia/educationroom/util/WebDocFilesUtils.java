/*
 * Keeps a local copy of the whiteboard web page and its two scripts under the app's external files
 * directory and re-downloads them when they are missing or out of date. initFile creates the base
 * directory and asks the location service for configuration on an IO thread. On the main thread,
 * locationSuccess compares the MD5 of the HTML page, then docs-wb.js, then ttt-whiteboard.min.js
 * with the hashes the server sent, stopping at the first mismatch or missing file and starting a
 * zip or single-file download. Download and unzip callbacks come back through downLoadOver,
 * downLoadError and unZipOnFinish. Each step writes a string status that callers can read.
 */
package com.ixdetia.educationroom.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.ixdetia.educationroom.api.SplashApi;
import com.ixdetia.educationroom.base.BaseResponse;
import com.ixdetia.educationroom.bean.LocationBean;
import com.ixdetia.educationroom.constant.Constant;
import com.ixdetia.educationroom.net.NetManager;
import com.ixdetia.educationroom.util.download.DownloadInfo;
import com.ixdetia.educationroom.util.download.DownloadManager;
import com.ixdetia.educationroom.util.download.ZipUtils;

import java.io.File;
import java.io.FileInputStream;
import java.net.URI;
import java.security.MessageDigest;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds the context from initFile, the pending location request and the current load status. Every
 * method that touches files depends on initFile having been called first.
 */
public class WebDocFilesUtils {
    private static final String TAG_LOG = "WebDocFilesUtils";
    private static volatile WebDocFilesUtils singleton = null;
    /**
     * Resolved relative to the app's external files directory; the other path constants are
     * appended below it.
     */
    private static String webDocFile = "/webDoc";
    private static final String web_docs_Wb_H5 = "/docsWbH5";
    private static final String webDocJsFile = "/docsWbH5/3ttlive-wb";
    private static final String docs_wb_html = "/docsWbH5/docs-wb.html";
    private static final String DOCS_WB_H5_ZIP="/docsWbH5.zip";
    private static final String DOCS_WB_JS="/docs-wb.js";
    private static final String TTT_WHITEBOARD_MIN_JS="/ttt-whiteboard.min.js";
    /**
     * The status strings set over one cycle: download while fetching, wait while unzipping, pause
     * once the unzip has finished, over when a single file is done, error on failure, and cancel
     * when all three files already match.
     */
    private static final String DOWNLOAD = "download";
    private static final String DOWNLOAD_CANCEL = "cancel";
    private static final String DOWNLOAD_PAUSE = "pause";
    private static final String DOWNLOAD_WAIT="wait";
    private static final String DOWNLOAD_OVER="over";
    private static final String DOWNLOAD_ERROR="error";
    private Context mContext;
    private Subscription subscribe;
    private String fileLoadStatus;

    /**
     * Double-checked locking on the volatile field, so only one instance is ever created.
     */
    public static WebDocFilesUtils getInstance() {
        if (singleton == null) {
            synchronized (WebDocFilesUtils.class) {
                if (singleton == null) {
                    singleton = new WebDocFilesUtils();
                }
            }
        }
        return singleton;
    }

    private WebDocFilesUtils() {
    }

    /**
     * The context must be set before the directory is created and before the request runs, because
     * locationSuccess does nothing when mContext is null.
     */
    public void initFile(Context mContext) {
        this.mContext = mContext;
        initCreateFiles();
        getLocationReqService();
    }

    /**
     * 解压缩zip文件
     *
     * @param context
     */
    private void unZip(Context context) {
        // The archive is expected at webDoc/docsWbH5.zip and is extracted into the webDoc
        // directory itself, which produces the docsWbH5 folder.
        String filePath = getDocFilePath(context, webDocFile);
        if (filePath == null) {
            return;
        }
        try {
            setFileLoadStatus(DOWNLOAD_WAIT);
            ZipUtils.getInstance().unzipFileByKeyword(filePath+DOCS_WB_H5_ZIP, filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 在外部存储资源路径下创建 web 文档目录
     */
    private void initCreateFiles() {
        String sdState = Environment.getExternalStorageState();
        // getExternalFilesDir creates the directory if it is absent, so the call is made only for
        // that side effect.
        if (sdState.equals(Environment.MEDIA_MOUNTED)) {
            //SD 卡可用
            if (mContext != null) {
                mContext.getExternalFilesDir(webDocFile);
            }
        } else {
            LogAarUtil.i(TAG_LOG, "Collection log failed! , No permission!");
        }
    }


    /**
     * @param context
     * @return 返回 String 根节点文件 路径
     */
    private String getDocFilePath(Context context, String docFile) {
        // Returns null when there is no context, external storage is not mounted, or the system
        // cannot provide the directory.
        if (context == null) {
            return null;
        }
        String docFilePath = null;
        String sdState = Environment.getExternalStorageState();
        if (sdState.equals(Environment.MEDIA_MOUNTED)) {    //SD 卡可用
            File fileNameSN = context.getExternalFilesDir(docFile);
            if (fileNameSN != null) {
                docFilePath = fileNameSN.getAbsolutePath();
                Log.i(TAG_LOG, " getDocFilePath absolutePath : " + docFilePath);
            }
        }
        return docFilePath;
    }


    /**
     * @param context
     * @param filePath 该文件路径下可能存在 html 文件
     * @return
     */
    private String getWebDocFilePath(Context context,String filePath) {
        // There are three possible results: null when the base directory is unavailable, the
        // string "no" when the file is absent, or the file's absolute path.
        String docFilePath = getDocFilePath(context, webDocFile);
        String fileExistPath=null;
        if (docFilePath != null && !TextUtils.isEmpty(docFilePath)) {
            //路径存在
            File htmlFile = new File(docFilePath + filePath);
            if (htmlFile.exists() && htmlFile.isFile()) {
                //文件存在
                fileExistPath = htmlFile.getAbsolutePath();
            } else {
                //文件不存在
                fileExistPath = "no";
            }
        }
        return fileExistPath;
    }


    private String getTtLiveWbJsFilePath(Context context,String filePath) {
        // Uses the same null, "no" or path convention as getWebDocFilePath, but resolves names
        // inside webDoc/docsWbH5/3ttlive-wb.
        String docJsFilePath = getDocFilePath(context, webDocFile + webDocJsFile);
        String fileExistPath=null;
        if (!TextUtils.isEmpty(docJsFilePath) && docJsFilePath != null) {
            //路径存在
            File htmlFile = new File(docJsFilePath + filePath);
            if (htmlFile.exists() && htmlFile.isFile()) {
                //文件存在
                 fileExistPath = htmlFile.getAbsolutePath();
            } else {
                //文件不存在
                 fileExistPath="no";
            }
        }
        return fileExistPath;
    }

    /**
     * 获取本地存放 web 文档路径  web_doc_html
     *
     * @return
     */
    String getLocationWebDoc() {
        // Returns a usable path only when docs-wb.html exists on disk; both the null and the "no"
        // results become null.
        if (mContext == null) {
            return null;
        }
        String htmlFilePath = getWebDocFilePath(mContext,docs_wb_html);
        if (TextUtils.isEmpty(htmlFilePath) || htmlFilePath == null) {
            return null;
        }
        if (htmlFilePath.equals("no")) {
            return null;
        }
        return htmlFilePath;
    }


    /**
     * @param context
     * @param locationBean Splash 位置服务 LocationBean 获取 config 内容
     */
    private void initWebViewDocFile(Context context, LocationBean locationBean) {
        // The checks are chained, so each later file is examined only if the one before it
        // matched. Cancel is set only when all three hashes agree, since each check that fails has
        // already set the download status itself.
        if (compareWbHtml(context, locationBean)) {
            boolean isSameJsMD5 = compareWebDocJs(context, locationBean);
            if (isSameJsMD5) {
                boolean isSameMinJsMD5 = compareWhiteboardMinJs(context, locationBean);
                if (isSameMinJsMD5) {
                    //文件存在
                    setFileLoadStatus(DOWNLOAD_CANCEL);
                }
            }
        }
    }

    /**
     * 判断 TttWhiteboardMinJs 存在并且MD5 是否相同
     *
     * @param context
     * @param locationBean
     * @return
     */
    private boolean compareWhiteboardMinJs(Context context, LocationBean locationBean) {
        // A null path means storage is unavailable, so it returns false without downloading; a
        // "no" path means the file is missing, so the whole archive is fetched again.
        String whiteboardJsFilePath = getTtLiveWbJsFilePath(context, TTT_WHITEBOARD_MIN_JS);
        if (TextUtils.isEmpty(whiteboardJsFilePath) || whiteboardJsFilePath == null) {
            //文件不存在
            return false;
        }
        if (whiteboardJsFilePath.equals("no")) {
            //文件不存在
            downloadFileZip(context);
            return false;
        }
        //文件存在
        File fileExistJs = new File(whiteboardJsFilePath);
        String fileJsMD5 = getFileMD5(fileExistJs);
        Log.i(TAG_LOG, "ttt_whiteboard_js文件存在md5 : " + fileJsMD5);
        if (!TextUtils.isEmpty(fileJsMD5) && fileJsMD5 != null) {

            if (locationBean != null) {
                //比较 位置服务器 返回得到的MD5值
                LocationBean.DocsWbResourcesBean docsWbResources = locationBean.getDocsWbResources();
                if (docsWbResources != null) {

                    // On a mismatch the entire docsWbH5 directory is deleted and the zip is
                    // downloaded again, but only if that deletion succeeded.
                    if (fileJsMD5.equals(docsWbResources.getTttWhiteboardMinJs())) {
                        //MD5 相同
                        return true;
                    } else {
                        //MD5 不相同
                        String docFilePath = getDocFilePath(context, webDocFile);
                        if (docFilePath != null) {
                            if (deleteDirectory(docFilePath + web_docs_Wb_H5)) {
                                downloadFileZip(context);
                            }
                        }
                    }
                }
            }
        }
        return false;
    }


    /**
     * 判断 docs-wb.js 该文件存在并且MD5 是否相同
     *
     * @param context
     * @param locationBean
     * @return
     */
    private boolean compareWebDocJs(Context context, LocationBean locationBean) {
        // Same missing-file handling as compareWhiteboardMinJs: a missing docs-wb.js brings the
        // full zip back.
        String jsFilePath = getTtLiveWbJsFilePath(context, DOCS_WB_JS);
        if (TextUtils.isEmpty(jsFilePath) || jsFilePath == null) {
            //文件不存在
            return false;
        }
        if (jsFilePath.equals("no")) {
            //文件不存在
            downloadFileZip(context);
            return false;
        }
        //文件存在
        File fileExistJs = new File(jsFilePath);
        String fileJsMD5 = getFileMD5(fileExistJs);
        Log.i(TAG_LOG, "js文件存在md5 : " + fileJsMD5);
        if (!TextUtils.isEmpty(fileJsMD5) && fileJsMD5 != null) {
            if (locationBean != null) {
                //比较 位置服务器 返回得到的MD5值
                LocationBean.DocsWbResourcesBean docsWbResources = locationBean.getDocsWbResources();
                if (docsWbResources != null) {
                    // On a mismatch only this script is deleted and downloaded again into the
                    // 3ttlive-wb folder, not the whole archive.
                    if (fileJsMD5.equals(docsWbResources.getDocsWbJs())) {
                        //MD5 相同 文件存在
                        return true;
                    } else {
                        //MD5 不相同
                        if (deleteSingleFile(jsFilePath)){
                            //从新下载该文件目录下的单个 文件

                            setFileLoadStatus(DOWNLOAD);
                            String docFilePath = getDocFilePath(context, webDocFile);
                            if (docFilePath != null) {
                                //从新下载该文件
                                createDownload(Constant.load_web_docs_wb_js_url, docFilePath + webDocJsFile);
                            }
                        }

                    }
                }
            }
        }
        return false;
    }


    private boolean compareWbHtml(Context context, LocationBean locationBean) {
        // First check in the chain, and it follows the same pattern: a missing page brings the zip
        // back, and a hash mismatch deletes just the page and downloads it into the docsWbH5
        // folder.
        String htmlFilePath = getWebDocFilePath(context, docs_wb_html);
        if (TextUtils.isEmpty(htmlFilePath) || htmlFilePath == null) {
            //文件不存在
            return false;
        }
        if (htmlFilePath.equals("no")) {
            //文件不存在
            downloadFileZip(context);
            return false;
        }
        //文件存在
        File fileExistHtml = new File(htmlFilePath);
        String fileHtmlMD5 = getFileMD5(fileExistHtml);
        Log.i(TAG_LOG, "html文件存在md5 : " + fileHtmlMD5);
        if (!TextUtils.isEmpty(fileHtmlMD5) && fileHtmlMD5 != null) {
            if (locationBean != null) {
                //比较 位置服务器 返回得到的MD5值
                LocationBean.DocsWbResourcesBean docsWbResources = locationBean.getDocsWbResources();
                if (docsWbResources != null) {
                    if (fileHtmlMD5.equals(docsWbResources.getDocsWbHtml())) {
                        //MD5 相同 文件存在
                        return true;
                    } else {
                        //MD5 不相同
                        if (deleteSingleFile(htmlFilePath)) {

                            //从新下载该文件目录下的单个 文件

                            setFileLoadStatus(DOWNLOAD);

                            String docFilePath = getDocFilePath(context, webDocFile);
                            if (docFilePath != null) {
                                //从新下载该文件
                                createDownload(Constant.load_web_doc_html_url, docFilePath + web_docs_Wb_H5);
                            }

                        }

                    }
                }
            }
        }
        return false;
    }

    /**
     * @param downloadurl 下载的网络路径
     * @param fileName    下载位置 路径
     */
    private void createDownload(String downloadurl, String fileName) {
        // A download starts only when the URL could be built and the DownloadManager gave back an
        // info object with both a URL and a target path.
        String stringUrl = getStringUrl(downloadurl);
        if (stringUrl != null) {
            DownloadInfo downloadInfo = DownloadManager.getInstance().createDownInfo(stringUrl, fileName);
            if (downloadInfo != null && downloadInfo.getUrl() != null && downloadInfo.getFilePath() != null) {
                DownloadManager.getInstance().download(downloadInfo);
            }
        }
    }

    /**
     * 删除文件夹 下载zip
     *
     * @param context
     */
    private void downloadFileZip(Context context) {
        //删除文件 下的所有文件
        String folderPath = getDocFilePath(context, webDocFile + web_docs_Wb_H5);
        // The status is set to download before any deletion, so it changes even when the storage
        // directory is unavailable and no download follows.
        setFileLoadStatus(DOWNLOAD);
        if (!TextUtils.isEmpty(folderPath) && folderPath != null) {
            //文件夹路径存在
            deleteDirectory(folderPath);
        }
        //下载库文件
        String docFilePath = getDocFilePath(context, webDocFile);
        if (docFilePath != null) {
            //下载该zip
            createDownload(Constant.load_web_doc_zip_url, docFilePath);
        }
    }


    /**
     * 下载之前将 下载地址转换成 Uri string 类型
     *
     * @param urlPath
     * @return
     */
    private String getStringUrl(String urlPath) {
        if (!TextUtils.isEmpty(urlPath)) {
            // Builds the absolute address by joining Constant.BaseUrl and the relative path;
            // URI.create throws IllegalArgumentException when the joined text is not a valid URI.
            URI uri = URI.create(Constant.BaseUrl + urlPath);
            return uri.toString();
        }
        return null;
    }

    /**
     * Splash 位置服务 LocationBean 获取 config 内容
     */
    public void getLocationReqService() {
        // The request runs on the IO scheduler and results are delivered on the Android main
        // thread, so locationSuccess and the file checks run on the main thread. Errors and
        // completion are ignored, so if the request fails no check ever runs.
        subscribe = NetManager.getInstance().create(SplashApi.class)
                .locationReq()
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<LocationBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResponse<LocationBean> locationBeanBaseResponse) {

                        locationSuccess(locationBeanBaseResponse.getData());

                    }
                });

    }


    /**
     * @param locationBean
     */
    private void locationSuccess(LocationBean locationBean) {
        // The subscription is released as soon as the first response arrives.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        // Nothing is compared when the response has no resources section, and the status then
        // keeps whatever value it had.
        if (locationBean.getDocsWbResources() != null) {
            //判断3个文件是否存在 并且 MD5 是否相同
            if (mContext != null) {
                initWebViewDocFile(mContext, locationBean);
            }
        }
    }



    /**
     *     文件下载完毕后的处理
     */

   public void downLoadOver(DownloadInfo downloadInfo){

         if (downloadInfo!=null){
             Log.i(TAG_LOG,"文件 : "+downloadInfo.getFileName()+" 下载完毕 "+downloadInfo.getTotal()+" 存放地址 : "+downloadInfo.getFilePath());
            //判断下载完毕的文件目录
            if (downloadInfo.getFileName().equals(DOCS_WB_H5_ZIP)){

                // A total of -1 is treated as a failed zip download, and the method returns
                // without changing the status.
                if (downloadInfo.getTotal()==-1){
                    //下载失败 文件
                    return;
                }


                // A downloaded zip is unpacked from its known location, and unZipOnFinish is
                // expected to follow. Any other finished file counts as a single-file repair and
                // marks the cycle over.
                if (mContext!=null){
                    String zipFilePath = getWebDocFilePath(mContext, DOCS_WB_H5_ZIP);
                    if (!TextUtils.isEmpty(zipFilePath) && zipFilePath != null) {
                        //文件存在
                        setFileLoadStatus(DOWNLOAD_WAIT);
                        //解压缩
                         unZip(mContext);
                    }
                }

            }else {
                //非zip 文件格式 下载完毕
                setFileLoadStatus(DOWNLOAD_OVER);
            }

        }

    }
    /**
     * 下载错误文件
      */
    public void downLoadError(){
        // Marks the cycle as failed; no retry is started from here.
        setFileLoadStatus(DOWNLOAD_ERROR);
    }



    /**
     * 解压缩zip 文件完成 删除 zip 文件 并且状态修改
     */
    public void unZipOnFinish(){
        //解压缩完成
        if (mContext!=null){
            //解压文件后进行删除操作
            String fileZipExistPath = getWebDocFilePath(mContext, DOCS_WB_H5_ZIP);
            // Only after a successful unzip is the archive deleted and the status set to pause, so
            // the next MD5 check finds extracted files and no leftover zip.
            if (!TextUtils.isEmpty(fileZipExistPath) && fileZipExistPath != null) {
                //文件存在
                Log.i(TAG_LOG, "解压文件完成");
                //将文件zip状态修改
                setFileLoadStatus(DOWNLOAD_PAUSE);
                //删除zip文件
                deleteSingleFile(fileZipExistPath);
            }
        }
    }


    // return MD5
    private static String getFileMD5(File fileExi) {
        // Returns null for anything that is not a regular file, or when reading or hashing fails;
        // callers treat null as "cannot compare".
        if (!fileExi.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(fileExi);
            // Reads the file in 1024-byte chunks, so large files are hashed without loading them
            // fully into memory.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // MD5 gives 16 bytes, which become 32 lowercase hex characters to compare with the
        // server's value.
        return bytesToHexString(digest.digest());
    }

    private static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            // The mask turns the signed byte into 0 to 255. For example, byte -1 gives 255 and
            // "ff", while byte 10 gives "a", which is padded to "0a" so every byte takes two
            // characters.
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * set file load State
     */
    public void setFileLoadStatus(String fileLoadStatus) {
        this.fileLoadStatus = fileLoadStatus;
        Log.i(TAG_LOG," setFileLoadStatus : "+fileLoadStatus);
    }


    public String getFileLoadStatus() {
        return fileLoadStatus;
    }

    /**
     * 删除单个文件
     *
     * @param filePath$Name 要删除的文件的文件名
     * @return 单个文件删除成功返回true，否则返回false
     */
    public boolean deleteSingleFile(String filePath$Name) {
        SecurityManager securityManager = new SecurityManager();
        File file = new File(filePath$Name);
        boolean status = false;
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists()) {
            // The delete permission check runs for any existing path, but only regular files are
            // deleted; a directory path returns false.
            securityManager.checkDelete(file.toString());
            if (file.isFile()) {
                try {
                    status = file.delete();
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        }
        Log.i(TAG_LOG," 删除单个文件 : "+filePath$Name+" status : "+status);
        return status;
    }


    /**
     * Returns false when the path is missing or is not a directory. Otherwise it deletes the
     * contents depth-first and stops at the first failure, leaving the remaining entries and the
     * directory itself in place.
     */
    private boolean deleteDirectory(String filePath) {
        boolean status = true;
        // 如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!filePath.endsWith(File.separator)) {
            // The trailing separator is added only to normalise the path before the File object is
            // built.
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);

        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            Log.i(TAG_LOG," 删除目录失败 文件不存在: "+filePath);
            return false;
        }

        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        for (File file : files) {
            // 删除文件
            if (file.isFile()) {
                status = deleteSingleFile(file.getAbsolutePath());
                if (!status) break;
            } else if (file.isDirectory()) {
                status = deleteDirectory(file.getAbsolutePath());
                if (!status) break;
            }
        }
        if (!status) {
            Log.i(TAG_LOG," 删除目录失败 : "+filePath);
            return false;
        }
        //删除当前目录
        if (dirFile.delete()) {
            Log.i(TAG_LOG," 删除目录成功 : "+filePath);
            return true;
        } else {
            Log.i(TAG_LOG," 删除目录失败 : "+filePath);
            return false;
        }
    }
}
