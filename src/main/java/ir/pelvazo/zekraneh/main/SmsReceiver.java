/*
 * Reads an incoming SMS broadcast, pulls a username and password out of its text, and opens a
 * login dialog with them. onReceive joins the bodies of every PDU into one string and takes the
 * sender from the first part. It goes on only when the sender is one of two fixed numbers and the
 * text holds one of two fixed phrases. Which marker word the text holds picks the offsets used to
 * cut out the two values. These are kept in instance fields and passed as extras to
 * SmsRecivedLoginDialogWin.
 */
package ir.pelvazo.zekraneh.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import ir.pelvazo.zekraneh.dialogWindow.SmsRecivedLoginDialogWin;

public class SmsReceiver extends BroadcastReceiver{

    private static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";
    /**
     * Holds the last parsed username; if the text matches neither parsing branch below, whatever
     * the field already held is sent, which may be null.
     */
    private String smsUserName;
    private String smsPassword;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Guards against other broadcasts delivered to this receiver; only the SMS-received action
        // is handled.
        if (intent.getAction().equals(SMS_RECEIVED)) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                Object[] pdus = (Object[]) bundle.get("pdus");
                if(pdus.length != 0){
                    final SmsMessage[] messages = new SmsMessage[pdus.length];
                    // A long SMS arrives split over several PDUs, so all bodies are joined in
                    // order before any search, and the sender is read from the first part only.
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < pdus.length; i++) {
                        messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                        sb.append(messages[i].getMessageBody());
                    }
                    String sender = messages[0].getOriginatingAddress();
                    String message = sb.toString();
                    if ((sender.equals("10001234") || sender.equals("+9810001234")) && (message.contains("شناسه شما در sms-login.example فعال شد") || message.contains("رمز مربوط به شناسه"))){
                        if(message.contains("رمز عبور")){

                            // The username runs from 15 chars past the first marker to one char
                            // before the password marker. For example, with the first marker at 20
                            // and the password marker at 50, the username is chars 35 to 48.
                            int userNameStartIndex = message.indexOf("فعال") + 15;
                            int passwordEndIndex = message.indexOf("رمز عبور") + 9;
                            smsUserName = message.substring(userNameStartIndex,message.indexOf("رمز عبور")-1);
                            // The password is everything from 9 chars past its marker to the end;
                            // with the marker at 50 it starts at 59.
                            smsPassword = message.substring(passwordEndIndex,message.length());

                        }else if (message.contains("تغییر")){

                            // Same cut as above with other offsets: the username runs from 6 chars
                            // past the first marker to one char before the second, and the
                            // password runs from 13 chars past the second marker to the end.
                            int userNameStartIndex = message.indexOf("شناسه") + 6;
                            int passwordEndIndex = message.indexOf("تغییر") + 13;
                            smsUserName = message.substring(userNameStartIndex,message.indexOf("تغییر")-1);
                            smsPassword = message.substring(passwordEndIndex,message.length());

                        }
                        try {
                            Intent intendSmsRecivedLoginDialogWin = new Intent(context, SmsRecivedLoginDialogWin.class);
                            // NEW_TASK is needed because a receiver's context is not an Activity,
                            // so startActivity would fail without it.
                            intendSmsRecivedLoginDialogWin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intendSmsRecivedLoginDialogWin.putExtra("smsPassword",smsPassword);
                            intendSmsRecivedLoginDialogWin.putExtra("smsUserName",smsUserName);
                            // Any exception while starting the dialog is caught and ignored, so
                            // onReceive still returns normally.
                            context.startActivity(intendSmsRecivedLoginDialogWin);
                        }catch (Exception e){}

                    }
                }
            }
        }
    }
}
