/*
 * Stand-in for ShareSDK's OnekeyShare: shares through Android's own share sheet. show() starts an
 * ACTION_SEND chooser with the title, text and image: the image (image/*, a content URI of the
 * app's FileProvider, authority <package>.provider) when its file exists, else the text alone
 * (text/plain). The ShareContentCustomizeCallback changes a copy of them for the QQ platform,
 * which the chooser hands to QQ's app only (EXTRA_REPLACEMENT_EXTRAS). The notification, title
 * URL and silent flag are kept only.
 */
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;

import java.io.File;

public class OnekeyShare {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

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
        Platform.ShareParams qq = params();
        if (callback != null) {
            // Called once, before the user picks, and only ever with QQ. ShareSDK calls it for
            // whichever platform the user picks.
            callback.onShare(new QQ(), qq);
        }
        Intent send = send(context, params());
        Intent toQQ = send(context, qq);
        Bundle replacement = new Bundle();
        replacement.putBundle(QQ_PACKAGE, toQQ.getExtras());
        // the target may read both pictures
        ClipData pictures = null;
        for (Intent i : new Intent[] { send, toQQ }) {
            Uri uri = i.getParcelableExtra(Intent.EXTRA_STREAM);
            if (uri != null && pictures == null) {
                pictures = ClipData.newRawUri(null, uri);
            } else if (uri != null) {
                pictures.addItem(new ClipData.Item(uri));
            }
        }
        if (pictures != null) {
            send.setClipData(pictures);
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        Intent chooser = Intent.createChooser(send, title);
        chooser.putExtra(Intent.EXTRA_REPLACEMENT_EXTRAS, replacement);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    private Platform.ShareParams params() {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(text);
        params.setImagePath(imagePath);
        return params;
    }

    private static Intent send(Context context, Platform.ShareParams params) {
        Intent send = new Intent(Intent.ACTION_SEND);
        File image = params.getImagePath() == null ? null : new File(params.getImagePath());
        if (image != null && image.exists()) {
            send.setType("image/*");
            send.putExtra(Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(context, context.getPackageName() + ".provider", image));
        } else {
            send.setType("text/plain");
        }
        send.putExtra(Intent.EXTRA_TEXT, params.getText());
        send.putExtra(Intent.EXTRA_SUBJECT, params.getTitle());
        return send;
    }
}
