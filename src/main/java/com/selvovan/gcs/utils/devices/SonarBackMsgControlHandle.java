/*
 * Runs a sonar firmware upgrade through SonarSettingCmd, reading one of three .bin files from
 * external storage. sendSonarUPNotice announces a file and its length.
 * analsysisWifiUPNoticeBackMsg handles the reply: it either stores the pack size the sonar asks
 * for or, after the first WiFi file, announces the second WiFi file. sendSonarUPFiles is then
 * called for each requested pack index and sends that slice prefixed with its 2-byte index, or
 * sends the file's MD5 once the offset reaches the end. The singleton keeps the pack sizes, the
 * second-file flag and the progress values between these calls.
 */
package com.selvovan.gcs.utils.devices;

import android.os.Environment;
import android.util.Log;

import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.config.SonarSettingCmd;
import com.selvovan.gcs.utils.MD5Utils;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.utils.show.L;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;

public class SonarBackMsgControlHandle {

    /**
     * Shared instance, created lazily by getInstance.
     */
    private static SonarBackMsgControlHandle sonarBackMsgControlHandle;

    private static Object lock = new Object();

    private long CurrentSendFilesLenght ; //当前要发送的升级文件的长度

    /**
     * Byte offset of the latest requested pack, so callers can compare it with
     * CurrentSendFilesLenght to show progress; reset to 0 by each notice.
     */
    private int SonarBackDataLenght = 0 ;
    public static String testUPTAG = "sonarwifiupindexpack";

    private SonarBackMsgControlHandle() {
    }

    public static SonarBackMsgControlHandle getInstance() {
        // Check and creation happen under the lock, so concurrent first calls build only one
        // instance.
        synchronized (lock) {
            if (sonarBackMsgControlHandle == null) {
                sonarBackMsgControlHandle = new SonarBackMsgControlHandle();
            }
        }

        return sonarBackMsgControlHandle;
    }

    //wifi升级为1，mcu为2
    /**
     * @param type  升级文件格式 1代表声纳WiFi 模块程序
     * 2代表声纳控制板程序 3代表声纳WiFi 第二个模块程序
     * @param mode  升级模式
     * @param filename  文件版本号
     * */
    public boolean sendSonarUPNotice(int type, int mode,String filename) {
        SonarBackDataLenght = 0;
        String version = getSonarUseFilesPath(type);//文件路径
        if (version == null) {
            return false;
        }
        File file = new File(version);
        if (!file.exists()) {
            return false;
        }
        if (file.length() == 0) {
            return false;
        }
        //重新开始WiFi升级时复位第二个文件的标志
        if (type ==1){

            isSonarWifi2 = false ;
        }
        //记录当前要发送的file长度
        CurrentSendFilesLenght = file.length() ;

         SonarSettingCmd.getInstance().sendSonarUPNotice(type, mode, filename, (int) file.length());
        return true;
    }

    /**
     * @param byteco ：返回的数据，byteco[11]为0时读取包大小
     * @param type  升级文件格式 1代表声纳WiFi 模块程序
     * 2代表声纳控制板程序
     * */
    public void analsysisWifiUPNoticeBackMsg(byte[] byteco,int type){

        // Shorter replies are ignored and leave the stored pack sizes unchanged.
        if (byteco == null ||byteco.length<14){

            return;
        }


        // A zero at byte 11 means the reply carries a pack size. For type 1, any other value
        // announces file 3 in mode 2, using the version stored in preferences.
        if (byteco[11]==0){
            if (type ==1){
                sonarReceiveWifiPackSize = SonarSettingCmd.getInstance().U_16_char2Int(byteco);
            }
            if (type ==2){
                sonarReceiveMcuPackSize = SonarSettingCmd.getInstance().U_16_char2Int(byteco);
            }

        }else {
            if (type ==1){
                if (!isSonarWifi2){
                    sendSonarUPNotice(3,2, SPHelperUtils.getInstance(GCSApplication.getInstance().getApplicationContext()).getString("SONAR_WIFISOFT_NEWVERSION2"));
                    isSonarWifi2 =true;
                }
            }
        }

        Log.i(testUPTAG+"upnoticecom",sonarReceiveWifiPackSize+":"+sonarReceiveMcuPackSize);
    }

    //获取包大小
    private int sonarReceiveWifiPackSize = 0;
    private int sonarReceiveMcuPackSize = 0;
    /**
     * True once the second WiFi file has been announced; it makes WiFi type 1 use file 3 when
     * sending packs and verifying.
     */
    private boolean  isSonarWifi2  = false  ;
    //发送升级包 packindex 包序号 ； filetype :1代表声纳WiFi 模块程序 2代表声纳控制板程序
    public void sendSonarUPFiles(final int packindex , int filetype) throws Exception {

        Log.i(testUPTAG , "getpackindex:"+packindex+":"+filetype);
        //获取每一包的大小
        int packsize = 0 ;
        // Uses the pack size the sonar reported, or defaults of 1024 for WiFi and 16 for MCU when
        // none has been received.
        switch (filetype){
            case 1:
                packsize = sonarReceiveWifiPackSize ;
                if (isSonarWifi2 ){
                    filetype = 3 ;
                }
                if (packsize<=0){
                    packsize = 1024 ; //默认为1024
                }
                break;
            case 2:
                packsize = sonarReceiveMcuPackSize ;
                if (packsize<=0){
                    packsize = 16 ; //默认为16
                }
                break;
            default:
                break;
        }
        // Only a filetype other than 1 or 2 leaves packsize at 0 here, so unknown types throw.
        if (packsize==0){
            throw new Exception("send packsize is 0");
        }

        String upfilename = getSonarUseFilesPath(filetype);
        if (upfilename == null) {
            throw new Exception("param fType error");
        }
        File file = new File(upfilename);
        if (!file.exists()) {
            throw new Exception("file not exists");
        }

        if (file.length() == 0) {
            throw new Exception("file error");
        }

        // For example, pack 3 with size 1024 gives offset 3072; for a 3000-byte file that is past
        // the end, so the MD5 is sent instead of data.
        int offset = packindex * packsize;
        SonarBackDataLenght = offset ;

        //判断传输字节长度 是否达到或超过总长度
        if (file.length() <= offset) {
            //校验MD5值发送请求：
            sendVerifyFilesMd5(filetype);
            return;
        }
        if (!file.canRead()){
            throw new Exception("file can't read");
        }
        FileInputStream fin=null;
        try {
            fin = new FileInputStream(upfilename);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        Log.i(testUPTAG,"upfileverify:"+packindex);
        //包序号2字节 + 数据
        byte[] uppackbyte = new byte[packsize + 2];
        SonarSettingCmd instance = SonarSettingCmd.getInstance();

        try {
            fin.skip(offset);//跳到读的位置
            // The last pack may read fewer than packsize bytes, so rlength + 2 is used as the send
            // length below.
            int rlength = fin.read(uppackbyte, 0, packsize);//实际读取的长度
            if (rlength > 0) {
                //包序号的两个字节
                byte[] skipbyte = instance.Int2u_16_char(packindex);
                // Moves the read bytes two places right; arraycopy handles the overlap as if
                // through a temporary copy, so the data is not corrupted before the index bytes
                // are written in front.
                System.arraycopy(uppackbyte,0,uppackbyte,2,packsize);
                uppackbyte[0] = skipbyte[0];
                uppackbyte[1] = skipbyte[1];

                // WiFi packs (file 1 or 3) are always sent, while MCU packs are sent only while
                // isGoOnUpSonar is set.
                switch (filetype) {
                    case 1:
                    case 3:
                        if (SonarSettingCmd.isGoOnUpSonar){
                            L.w("lzqwifi", "sendDataToSonar ");
                        }
                        SonarSettingCmd.getInstance().sendDataToSonar((byte) 35, uppackbyte, rlength+2);

                        break;
                    case 2:

                        if (SonarSettingCmd.isGoOnUpSonar){
                            SonarSettingCmd.getInstance().sendDataToSonar((byte) 51, uppackbyte, rlength+2);
                        }

                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed even when reading or sending throws, since those exceptions are
            // caught above.
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    //当前要发送的file长度

    public long getCurrentSendFilesLenght() {
        return CurrentSendFilesLenght;
    }

    //当前已发送到的偏移量
    public int getSonarBackDataLenght() {
        return SonarBackDataLenght;
    }

    /**
     * Types 1 and 3 are the two WiFi files and type 2 is the MCU file; any other type gives null.
     */
    private String getSonarUseFilesPath(int type) {
        String filepaths = null ;
        switch (type) {
            case 1:
                filepaths = Environment.getExternalStorageDirectory()
                        + "/GCS/firmware/SONAR_WIFISOFT_NEWFILE1.bin";//sonarwifi数据文件
                break;
            case 2:
                filepaths = Environment.getExternalStorageDirectory()
                        + "/GCS/firmware/SONAR_MCUSOFT_NEWFILE.bin";//sonarmcu数据文件
                break;
            case 3:
                filepaths = Environment.getExternalStorageDirectory()
                        + "/GCS/firmware/SONAR_WIFISOFT_NEWFILE2.bin";//sonarwifi数据文件
                break;
        }
        return filepaths;
    }

    public boolean sendVerifyFilesMd5(int type) {

        // After the second WiFi file starts, a request for type 1 verifies file 3.
        if (isSonarWifi2){

            if (type ==1){
                type = 3 ;
            }
        }

        String upfilename = getSonarUseFilesPath(type);//文件路径
        if (upfilename == null) {
            return false;
        }
        File file = new File(upfilename);
        if (!file.exists()) {
            return false;
        }
        byte[] byteverify = MD5Utils.getMd5Char16(file);

        // The digest is sent only while isGoOnUpSonar is set, yet the method still returns true
        // when nothing was sent; false means only a missing path or file.
        if (byteverify != null&&SonarSettingCmd.isGoOnUpSonar) {

            // The encoded form is used only for the log line.
            String fileMd5String = MD5Utils.encode(file);
            Log.i(testUPTAG,"md5verify+++:"+Arrays.toString(byteverify)+":"+fileMd5String);
            switch (type) {
                case 1:
                case 3:
                    L.w("lzqwifi", "sendDataToSonar md5 " );
                    SonarSettingCmd.getInstance().sendDataToSonar((byte) 37, byteverify, byteverify.length);
                    break;
                case 2:
                    SonarSettingCmd.getInstance().sendDataToSonar((byte) 53, byteverify, byteverify.length);
                    break;
                default:
                    break;
            }
        }
        return true;
    }

}
