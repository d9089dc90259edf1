package com.selvovan.gcs.callback;

/**
 * The flags are not used the same way: true shows fish in showTheFish but mutes sound in
 * ShutTheVoice.
 */
public interface FastSetListener {

    void showTheFish(boolean isOpen);//显示鱼群 true 显示  false 不显示

    void ShutTheVoice(boolean isOpen);//是否静音 true 关闭声音   false 打开声音
}
