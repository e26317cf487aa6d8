/*
 * Connects one IM group to a ChatViewCallback in both directions. initConversation opens the group
 * conversation and registers a listener for every incoming message batch. parseIMMessages routes
 * custom elements to onCustomMessage, which decodes JSON and dispatches on userAction, and routes
 * accepted text elements to the callback. A custom element coded 500 or 501 leaves pending state
 * in three shared fields, and the next accepted text element consumes it. The send methods wrap a
 * CustomModel as JSON in a custom element and go through sendGroupMessage. Sending fails until
 * initConversation has run, and removeMessageListener2 detaches the listener.
 */
package com.peldalix.client.tencentchat;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.peldalix.client.kit.JsonUtil;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.model.tencent.CustomModel;
import com.peldalix.client.services.HXService;
import com.peldalix.client.tencentchat.a.ChatCounters;
import com.peldalix.client.tencentchat.a.LoginSession;
import com.peldalix.client.tencentchat.c.ChatViewCallback;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupEventListener;
import com.tencent.imsdk.TIMGroupSystemElem;
import com.tencent.imsdk.TIMGroupSystemElemType;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMGroupTipsType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.thefinestartist.utils.log.LogUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 实现tx的IM功能特继承自BaseChat,处理来自tx的消息的分发 ,处理结果上报（到自定义的回调）
 *
 */
public class TencentChatManager extends BaseChat {
    private static final String TAG = TencentChatManager.class.getSimpleName();
    public Context context;
    /**
     * Receives every dispatch result. Text messages, actions 502 to 504 and send failures use it
     * without a null check, so it must be set before those can occur.
     */
    private ChatViewCallback callback;

    public TencentChatManager() {

    }

    public TencentChatManager(Context context, ChatViewCallback callback) {
        this.context = context;
        this.callback = callback;
    }



    /**
     * Stays null until initConversation gets a non-null id. While it is null, sendGroupMessage
     * goes straight to handleSendFailure.
     */
    private TIMConversation groupConversation;//群组
    private TIMConversation c2cConversation;//单聊

    /**
     * A Join tip reports onReply with the fixed id "1" and the operating user's id. A Quit tip
     * reports onRename with "2" and the operating user's nickname.
     */
    TIMGroupEventListener groupEventListener = new TIMGroupEventListener() {
        @Override
        public void onGroupTipsEvent(TIMGroupTipsElem timGroupTipsElem) {
            LogUtil.d(timGroupTipsElem);
            if (timGroupTipsElem.getTipsType().equals(TIMGroupTipsType.Join)) {
                if (callback != null) {
                    callback.onReply("1",timGroupTipsElem.getOpUser());
                }
            }
            if (timGroupTipsElem.getTipsType().equals(TIMGroupTipsType.Quit)) {
                if(callback != null) {
                    callback.onRename("2", timGroupTipsElem.getOpUserInfo().getNickName());

                }

            }
        }
    };


    /**
     * On success, the sent message's text elements are echoed back through the callback, so the
     * sender's own text is shown. Any error, or a missing conversation, ends in handleSendFailure.
     */
    public void sendGroupMessage(TIMMessage timMessage) {

        Logger.info(TAG, "sendGroupText");
        if (groupConversation != null) {

            groupConversation.sendMessage(timMessage, new TIMValueCallBack() {
                @Override
                public void onSuccess(Object o) {
                    handleSendSuccess((TIMMessage) o);
                }

                @Override
                public void onError(int code, String desc) {
                    //消息发送失败
                    if (code == 85) {
                        if(context != null) {

                        }

                    } else if (code == 6011) {
                        if(context != null) {

                        }
                    }
                    // Every error code, including the two compared above, reaches this call.
                    handleSendFailure();
                }


                // Only text elements are echoed. The custom element that sendNamedCustomMessage
                // puts first is skipped here.
                public void handleSendSuccess(TIMMessage message) {
                    Logger.info(TAG, "Send text Msg ok");
                    //消息发送成功  收到 SDK 发送成功的回调，说明消息发送成功。
                    for (int p = 0; p < message.getElementCount(); p++) {
                        TIMElem elem = message.getElement(p);
                        if (elem instanceof TIMTextElem) {
                            if(message.isSelf()){
                                // Own messages use the chat display name that LoginSession keeps as userSig.
                                onTextMessage(elem, LoginSession.getInstance().getUserSig());
                            }else{
                                String nickName=message.getSenderNickname();
                                String senderName=message.getSender();
                                // A null nickname falls back to the sender id, but an empty
                                // nickname is used as is.
                                if(nickName!=null){

                                    senderName=nickName;

                                }
                                onTextMessage(elem,senderName);
                            }


                        }
                    }

                }


            });
        } else {

            handleSendFailure();

        }
    }




    /**
     * Starts HXService with the stored userID, or "" if none is stored. It then shows a toast and
     * clears the selection with onSelect(""). Both context and callback must be non-null here.
     */
    private void handleSendFailure(){

        //restart HXService for the current user
        Intent intent = new Intent(context, HXService.class);
        intent.putExtra("username", SharedPrefsUtil.getString("userID", ""));
        context.startService(intent);
        Toast.makeText(context, "发送消息失败,请重新发送", Toast.LENGTH_SHORT).show();
        callback.onSelect("");

    }





    /**
     * init Conversation by chat id
     * @param id group_id
     */
    public void initConversation(String id) {

        // A null id leaves the earlier conversations and listener as they were.
        if (id != null) {
            //初始化群聊会话
            groupConversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, id);
            // The listener sees messages from every conversation. parseIMMessages filters text
            // elements by peer.
            TIMManager.getInstance().addMessageListener(messageListener);
            //初始化c2c
            c2cConversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, id);

        }


    }

    private TIMMessageListener messageListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> list) {

            Logger.info(TAG,"onNewMessages readMessage " + list.size());
            parseIMMessages(list);
            return false;
        }
    };



    private void parseIMMessages(List<TIMMessage> list){

        if(list.size()>0){

            Logger.info(TAG,"parseIMMessage readMessage "+list.get(0).timestamp());
        }

        // Messages are walked back to front and their elements front to back. A custom 500/501 element sets
        // pending state that the next text element reached in this order consumes.
        for (int i = list.size() - 1; i >= 0; i--) {

            TIMMessage msg = list.get(i);

            for(int j = 0; j < msg.getElementCount(); j++){
                if(msg.getElement(j)==null){
                    continue;
                }

                //获取消息体
                TIMElem elem=msg.getElement(j);
                TIMElemType timElemType=elem.getType();
                String sender=msg.getSender();
                // A group-deletion system element sends the broadcast and then falls through to
                // the checks below. Those checks ignore it, since it is neither custom nor text.
                if (timElemType == TIMElemType.GroupSystem && TIMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE == ((TIMGroupSystemElem)elem).getSubtype()){

                    if(context != null){

                        context.sendBroadcast(new Intent("com.tencent.qcloud.suixinbo.ACTION_HOST_LEAVE"));
                    }
                }

                //自定义消息
                if(timElemType==TIMElemType.Custom){

                    // The raw sender id is passed on as the id, and the nickname as the display
                    // name when there is one. Otherwise the id serves as both.
                    String senderName=sender;
                    if(msg.getSenderNickname()!=null){

                        sender=msg.getSender();
                        senderName=msg.getSenderNickname();
                    }
                    onCustomMessage(elem,sender,senderName);
                }else if((msg.getConversation()==null || msg.getConversation().getPeer() == null || ChatCounters.getUnreadCountText().equals(msg.getConversation().getPeer())) && TIMElemType.Text == timElemType){


                    // Own text does not reach the reset below, so pending state from a custom
                    // element survives until a text from someone else arrives.
                    if(msg.isSelf()){
                        onTextMessage(elem, LoginSession.getInstance().getUserSig());
                    }else{

                        if (msg.getSenderNickname()!=null && !msg.getSenderNickname().equals("")){
                            sender=msg.getSenderNickname();
                        }

                        // Example: one message holds a custom element
                        // {"userAction":500,"name":"Ann"} and then a text element "hi". Elements
                        // are read front to back, so pendingName becomes "Ann" first, and "hi" is
                        // then reported with "Ann" as sender. After 501, the scroll flag travels
                        // with the text instead.
                        switch (pendingAction) {
                            case 0:
                                onTextMessage(elem, sender);
                                break;
                            case 500:
                                onTextMessage(elem, pendingName);
                                break;
                            case 501:
                                onScrollTextMessage(elem, sender, pendingScroll);

                                break;
                            default:
                                break;
                        }
                        // Resetting here limits each 500 or 501 element to the one text that
                        // follows it.
                        pendingAction = 0;
                        pendingName = null;
                        pendingScroll = false;

                    }

                }

            }
        }


    }






    /**
     * The caller must pass a Text element, because of this cast.
     */
    private void onTextMessage(TIMElem elem, String sender){
        TIMTextElem timTextElem=(TIMTextElem)elem;
        callback.onSend(timTextElem.getText(),sender);
    }

    private void onScrollTextMessage(TIMElem elem, String sender, boolean isScroll) {

        TIMTextElem textElem = (TIMTextElem) elem;
        callback.onMark(textElem.getText(), sender,isScroll);
    }


    /**
     * Shared by onCustomMessage, which sets them, and parseIMMessages, which consumes them. They
     * persist across message batches until consumed.
     */
    int pendingAction = 0;
    String pendingName = null;
    boolean pendingScroll = false;
    /**
     * The payload is UTF-8 JSON with an int userAction, which selects one callback route. A
     * missing key raises JSONException, which is caught, so the element is ignored from that point
     * on.
     */
    private void onCustomMessage(TIMElem elem, String id, String sender){
        try {

            TIMCustomElem customElem=(TIMCustomElem)elem;
            String dataStr=new String(customElem.getData(),"UTF-8");
            Logger.debug(TAG,"cumstom msg  "+dataStr);
            JSONObject jsonObject = (JSONObject) new JSONTokener(dataStr).nextValue();
            int action=jsonObject.getInt("userAction");
            switch (action){

                case 1:
                    if(callback != null){
                        callback.onSend("Step in live",sender);
                        callback.onReply(id,sender);

                    }
                    break;
                case 2:
                    if(callback != null){
                        callback.onSend("quite live",sender);
                        callback.onRename(id,sender);
                    }
                    break;
                case 3:
                    if(callback != null){
                        callback.onRefresh();
                    }
                    break;
                case 4:
                    if(callback != null){
                        callback.onMemberUpdate(id,sender);
                    }
                    break;
                case 5:
                    if(callback != null){
                        callback.onMemberNotice(id,sender);
                    }
                    break;
                case 500:
                    // The action is set before "name" is read. If name is missing, pendingAction
                    // stays at 500 and pendingName keeps its previous value.
                    pendingAction = 500;
                    String name = jsonObject.getString("name");
                    pendingName = name;
                    break;
                case 501:
                    pendingAction = 501;
                    try {
                        // Only the number 1 turns scrolling on. Any other number, or a missing or
                        // non-numeric value, leaves it off.
                        int scroll = jsonObject.getInt("scroll");
                        if (scroll == 1 ) {
                            pendingScroll = true;
                        } else {
                            pendingScroll = false;
                        }
                    } catch (Exception e) {
                        pendingScroll = false;
                    }
                    break;
                case 502:

                    Logger.debug(TAG,"get text Msg 502=="+sender+"||"+jsonObject.getString("msg"));
                    // The fields read here, msg and des, are the ones sendCustomResult and
                    // sendCustomDetail fill.
                    callback.onUpdate(sender,jsonObject.getString("msg"),jsonObject.getString("des"));
                    break;
                case 503:

                    callback.onOpen(jsonObject.getString("des"));
                    break;
                case 504:

                    callback.onRemove(sender);
                    break;
                case 2049:
                    // Logs the current user identifier and the sender id before asking the
                    // callback to clear.
                    Logger.info(TAG,LogConstants.PREFIX+LogConstants.SEPARATOR+LoginSession.getInstance().getUserIdentifier()+LogConstants.SEPARATOR
                            +"receive invite message"+LogConstants.SEPARATOR+"id "+id);
                    if(callback != null){
                        callback.onClear();
                    }
                    break;
                case 2050:
                    // The actionParam string goes to onSelect after onLoad.
                    String repair_man_id = jsonObject.getString("actionParam");

                    if(repair_man_id.equals(LoginSession.getInstance().getUserIdentifier())){

                    }
                    if(callback != null){

                        callback.onLoad();
                        callback.onSelect(repair_man_id);
                    }

                    break;
                case 2051:

                    if(callback!=null){

                        callback.onDelete(id);
                    }
                    break;
                case 2052:

                    if(callback != null){

                        callback.onDelete(id);
                    }
                    if(context != null){

                        // Besides the removal shared with 2051, the sender id is shown in a toast.
                        Toast.makeText(context,id+" refuse !",Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2057:
                    if(callback != null){

                        callback.onLoad();
                    }
                    break;
                default:
                    break;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
        }




    }

    /**
     * remove the message change callback
     */
    public void removeMessageListener2() {

        TIMManager.getInstance().removeMessageListener(messageListener);
    }



    /**
     * Builds a custom element with userAction and name, followed by a text element. The receiver
     * reads elements in this order, so an action of 500 makes the name the display sender of that
     * text.
     */
    public void sendNamedCustomMessage(int action,String name,String description){

        CustomModel customModel=new CustomModel();
        customModel.userAction=action;
        customModel.name=name;

        //create custom message
        TIMMessage timMessage=new TIMMessage();

        TIMCustomElem timCustomElem=new TIMCustomElem();
        // JSON bytes use the platform default charset, which on Android is UTF-8, matching the
        // receiver's decoding.
        timCustomElem.setData(JsonUtil.toJson(customModel).getBytes());
        timCustomElem.setDesc("");
        timMessage.addElement(timCustomElem);




        TIMTextElem timTextElem=new TIMTextElem();
        timTextElem.setText(description);
        timMessage.addElement(timTextElem);


        sendGroupMessage(timMessage);
    }

    /**
     * Carries only userAction, so it suits actions whose receiver reads no other field, such as 3,
     * 2049 or 2057.
     */
    public void sendCustomAction(int action){

        CustomModel customModel=new CustomModel();
        customModel.userAction=action;

        //create custom message
        TIMMessage timMessage=new TIMMessage();

        TIMCustomElem timCustomElem=new TIMCustomElem();
        timCustomElem.setData(JsonUtil.toJson(customModel).getBytes());
        timCustomElem.setDesc("");

        timMessage.addElement(timCustomElem);
        sendGroupMessage(timMessage);
    }

    public void sendCustomResult(int action,String id,String description){

        CustomModel customModel=new CustomModel();
        customModel.userAction=action;
        // The id goes into msg and the description into des. These are the keys the 502 handler
        // reads.
        customModel.msg=id;
        customModel.des=description;

        //create custom message
        TIMMessage timMessage=new TIMMessage();

        TIMCustomElem timCustomElem=new TIMCustomElem();
        timCustomElem.setData(JsonUtil.toJson(customModel).getBytes());
        timCustomElem.setDesc("");

        timMessage.addElement(timCustomElem);
        sendGroupMessage(timMessage);

    }


    public void sendCustomDetail(int action,String id,String description,String url){
        CustomModel customModel=new CustomModel();
        customModel.userAction=action;
        customModel.msg=id;
        customModel.des=description;
        // Same as sendCustomResult, plus the url in hotGoodsDetail. onCustomMessage never reads
        // that field.
        customModel.hotGoodsDetail=url;


        //create custom message
        TIMMessage timMessage=new TIMMessage();

        TIMCustomElem timCustomElem=new TIMCustomElem();
        timCustomElem.setData(JsonUtil.toJson(customModel).getBytes());
        timCustomElem.setDesc("");

        timMessage.addElement(timCustomElem);
        sendGroupMessage(timMessage);

    }


}
