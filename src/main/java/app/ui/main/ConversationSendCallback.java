/*
 * Runs once a conversation has been created and turns one BottleMsg into one typed message.
 * msgType 1 gives text, 2 gives an image from imgUrl, and 3 gives audio from voiceUrl. Every
 * message carries the attrs "echo" and "bottleUserObjId". Any other type, or a failed creation,
 * sends nothing.
 */
package app.ui.main;

import app.ui.main.HostFragment.HostHolder;

import android.text.TextUtils;

import cn.leancloud.AVFile;
import cn.leancloud.im.v2.AVIMConversation;
import cn.leancloud.im.v2.AVIMException;
import cn.leancloud.im.v2.AVIMTypedMessage;
import cn.leancloud.im.v2.callback.AVIMConversationCallback;
import cn.leancloud.im.v2.callback.AVIMConversationCreatedCallback;
import cn.leancloud.im.v2.messages.AVIMAudioMessage;
import cn.leancloud.im.v2.messages.AVIMImageMessage;
import cn.leancloud.im.v2.messages.AVIMTextMessage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

import app.bean.BottleMsg;
import com.selvivex.facetedlife.MyApplication;
import lib.dialog.Tips;

public class ConversationSendCallback extends AVIMConversationCreatedCallback {

    public final BottleMsg request;
    public final String bottleUserId;

    public ConversationSendCallback(HostHolder hostHolder, BottleMsg request, String bottleUserId) {
        this.request = request;
        this.bottleUserId = bottleUserId;
    }

    @Override
    public void done(AVIMConversation conversation, AVIMException e) {
        // If the conversation could not be created, no message is built and nothing is shown.
        if (e == null) {
            AVIMTypedMessage msg = null;
            // One attrs map is shared by all branches. Its "echo" value marks the kind: show_txt,
            // show_img or show_voice.
            HashMap<String, Object> attr = new HashMap<>();
            if (request.msgType == 1) {
                AVIMTextMessage txtMsg = new AVIMTextMessage();
                msg =  txtMsg;
                String msgContent = request.msgContent;
                attr.put("echo", "show_txt");
                attr.put("bottleUserObjId", bottleUserId);
                // This is a plain substring test. Any content containing "txt_msgType" is parsed
                // as a whole JSON object, and the rest of its fields are read from that object.
                if (msgContent.contains("txt_msgType")) {

                    JSONObject object = JSON.parseObject(msgContent);
                    String msgType = object.getString("txt_msgType");
                    attr.put("txt_msgType", msgType);

                    // A gif keeps its text unset and carries its image, id and size as attrs.
                    // getIntValue gives 0 for a missing width or height. A txt_msgType other than
                    // gif or sticker adds only that attr.
                    if (TextUtils.equals(msgType, "gif")) {
                        attr.put("dt_image", object.getString("dt_image"));
                        attr.put("dt_id", object.getString("dt_id"));
                        attr.put("dt_width", object.getIntValue("dt_width"));
                        attr.put("dt_height", object.getIntValue("dt_height"));
                    } else if (TextUtils.equals(msgType, "sticker")) {
                        // A sticker's visible text is taken from the JSON "content" field, not
                        // from the raw content.
                        txtMsg.setText(object.getString("content"));
                    }

                } else {
                    txtMsg.setText(msgContent);
                }

                txtMsg.setAttrs(attr);
                msg =  txtMsg;

            } else if (request.msgType == 2) {

                // The file name is whatever follows the last "/": "a/b/c.jpg" gives "c.jpg". With
                // no "/", lastIndexOf returns -1, so the whole URL is used as the name.
                String imgName = request.imgUrl.substring(request.imgUrl.lastIndexOf("/") + 1);
                AVFile afile = new AVFile(imgName, request.imgUrl);

                AVIMImageMessage imageMessage = new AVIMImageMessage(afile);

                attr.put("echo", "show_img");
                attr.put("bottleUserObjId", bottleUserId);
                imageMessage.setAttrs(attr);
                msg =  imageMessage;


            } else if (request.msgType == 3) {
                //voice

                attr.put("echo", "show_voice");
                attr.put("bottleUserObjId", bottleUserId);

                String voiceUrl = request.voiceUrl;
                String voiceName = voiceUrl.substring(voiceUrl.lastIndexOf("/") + 1);



                // The recorded length is passed as "duration" metadata, so the audio message
                // carries it without reading the file.
                HashMap<String, Object> metaData = new HashMap();
                metaData.put("duration", request.voiceTimeLength);

                AVFile afile = new AVFile(voiceName, voiceUrl, metaData);

                AVIMAudioMessage audioMessage = new AVIMAudioMessage(afile);

                audioMessage.setAttrs(attr);
                msg =  audioMessage;

            } else {
                // An unknown msgType returns here, before any send.
                return;
            }

            // A failed send is shown; it is not retried.
            conversation.sendMessage(msg, new AVIMConversationCallback() {
                @Override
                public void done(AVIMException e) {
                    if (e != null) {
                        // The toast uses the application context, so it needs no fragment or
                        // activity. A successful send shows nothing.
                        Tips.Builder tip = Tips.create(MyApplication.context);
                        tip.message = "发送失败！";
                        tip.show();
                    }
                }

            });

        }
    }


}
