package com.jaldedex.careconnect.util;

/**
 * 权限回调code
 */

public interface RequestCode {
    // 相机
    int CAMERA = 0;
    // 音频
    int AUDIO = 1;
    //sd卡
    int EXTERNAL = 2;
    //语音识别
    int ASR = 5;
    //打电话
    int CallPhone = 4;
    //定位
    int LOCATION = 8;

}
