/*
 * Stand-in for ShareSDK's OnekeyShare: shares through Android's own share sheet. show() first
 * lets the ShareContentCustomizeCallback change the title, text and image for the QQ platform,
 * then starts an ACTION_SEND chooser with them: the image (image/*) when its file exists, else
 * the text alone (text/plain). The notification, title URL and silent flag are kept only.
 */
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;

import java.io.File;

public class OnekeyShare {

    private int notificationIcon;
    private String notificationTitle;
    private String title;
    private String titleUrl;
    private String imagePath;
    private String text;
    private boolean silent;
    private ShareContentCustomizeCallback callback;

    public void setNotification(int icon, String title) {
        this.notificationIcon = icon;
        this.notificationTitle = title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(text);
        params.setImagePath(imagePath);
        if (callback != null) {
            callback.onShare(new QQ(), params);
        }

        Intent send = new Intent(Intent.ACTION_SEND);
        File image = params.getImagePath() == null ? null : new File(params.getImagePath());
        if (image != null && image.exists()) {
            send.setType("image/*");
            send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image));
        } else {
            send.setType("text/plain");
        }
        send.putExtra(Intent.EXTRA_TEXT, params.getText());
        send.putExtra(Intent.EXTRA_SUBJECT, params.getTitle());
        Intent chooser = Intent.createChooser(send, params.getTitle());
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
