/*
 * Plain stand-in for Umeng share (not served): the content of one share.
 */
package com.umeng.socialize;

import com.umeng.socialize.media.UMImage;

public class ShareContent {
    public String mTitle;
    public String mText;
    public String mTargetUrl;
    public UMImage mExtra;
}
