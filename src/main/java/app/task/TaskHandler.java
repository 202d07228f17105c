/*
 * Main-thread Handler that reports the outcome of a task posted as message 1 inside a TaskHolder.
 * It takes the task out of the holder and clears the field before using it, so the holder no
 * longer references the task. If the task carries an error, it logs that error and shows the
 * content_file_open_not_support toast. Messages with any other code go to the base Handler.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.startup.ItemAppInstallBinding;

import com.gallatro.zclone.R;

import java.util.Objects;

import logging.Logger;
import toast.ToastUtil;

public final class TaskHandler extends Handler {
   public TaskHandler(Looper looper) {
      super(looper);
   }

   @Override
   public final void handleMessage(Message msg) {
      switch(msg.what) {
         case 1:
            TaskHolder holder = (TaskHolder)msg.obj;
            ItemAppInstallBinding task = holder.task;
            holder.task = null;
            // A holder whose task was already taken or never set throws NullPointerException here,
            // outside the try, so the catches below do not handle it.
            Objects.requireNonNull(task);

            try {
               // The cast sits inside the try, so an error value that is not an Exception fails
               // with ClassCastException and is logged by the first catch.
               Exception error = (Exception)task.error;
               if (error != null) {
                  StringBuilder sb = new StringBuilder("❌ 异常: installSplitApks 异步任务崩溃!");
                  Logger.error("ApkInstaller", sb.toString(), error);
                  ToastUtil.show(R.string.content_file_open_not_support);
                  return;
               }
            } catch (Exception e) {
               Logger.warn("TaskHelper", "handleMessage failed!", e);
            } catch (Throwable t) {
               Logger.warn("TaskHelper", "handleMessage failed!", t);
            }

            return;
         default:
            super.handleMessage(msg);
            return;
      }
   }
}
