/*
 * Runs WeiXinPayTaskNoThread's prepay-and-pay sequence in an AsyncTask, off the main thread, with
 * a wait dialog from DialogTool. The dialog is obtained before the task starts and is dismissed in
 * onPostExecute on the main thread.
 */
package com.syravel.welifeshop.weixin_pay;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.syravel.welifeshop.external.tool.DialogTool;

public class WeiXinPayTaskChildThread {
    public void pay(final Context context, final String orderId, final String productDesc, final String notify_url, final String total_fee){
        final Dialog dialog = DialogTool.getWaitDialog(context);

        new AsyncTask<String,String,String>() {
             @Override
             protected String doInBackground(String... strings) {
                   WeiXinPayTaskNoThread weiXinPayTaskNoThread = new WeiXinPayTaskNoThread(context);
                   // The boolean from execute is dropped and doInBackground returns null, so
                   // onPostExecute gets no outcome of the payment.
                   weiXinPayTaskNoThread.execute(orderId,productDesc,notify_url,total_fee);


                   return null;
             }

             @Override
             protected void onPostExecute(String s) {
                   super.onPostExecute(s);

                   dialog.dismiss();
              }
       }.execute("");
    }
}
