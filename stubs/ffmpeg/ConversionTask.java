/*
 * Stand-in for mobile-ffmpeg's AsyncFFmpegExecuteTask (com.arthenica:mobile-ffmpeg, retired and not served): runs
 * one ffmpeg command line (the arguments after "ffmpeg", split at spaces outside quotes, as FFmpeg.parseArguments
 * does) with the ffmpeg program on the PATH, and tells the listener its return code on the main thread: ffmpeg's
 * exit code, 1 if it cannot be started, 255 when the task is cancelled.
 */
package ffmpeg;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ConversionTask extends AsyncTask<Void, Void, Integer> {
    public static final int RETURN_CODE_CANCEL = 255;

    private final long executionId;
    private final String command;
    private final ResultListener listener;

    public ConversionTask(long executionId, String command, ResultListener listener) {
        this.executionId = executionId;
        this.command = command;
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        List<String> cmd = new ArrayList<>();
        cmd.add("ffmpeg");
        cmd.addAll(parseArguments(command));
        Process process = null;
        File log = null;
        try {
            log = File.createTempFile("ffmpeg-" + executionId, ".log");
            process = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log)
                    .redirectInput(new File("/dev/null")).start();
            int rc = process.waitFor();
            if (rc != 0) Log.w("ffmpeg", executionId + ": " + cmd + " exited with " + rc);
            return rc;
        } catch (InterruptedException e) {
            process.destroy();
            return RETURN_CODE_CANCEL;
        } catch (Exception e) {
            Log.e("ffmpeg", executionId + ": cannot run " + cmd, e);
            return 1;
        } finally {
            if (log != null) log.delete();
        }
    }

    @Override
    protected void onPostExecute(Integer returnCode) {
        listener.apply(returnCode);
    }

    @Override
    protected void onCancelled(Integer returnCode) {
        listener.apply(RETURN_CODE_CANCEL);
    }

    static List<String> parseArguments(String command) {
        List<String> args = new ArrayList<>();
        StringBuilder arg = new StringBuilder();
        char quote = 0;
        for (char c : command.toCharArray()) {
            if (quote != 0) {
                if (c == quote) quote = 0;
                else arg.append(c);
            } else if (c == '"' || c == '\'') {
                quote = c;
            } else if (c == ' ') {
                if (arg.length() > 0) args.add(arg.toString());
                arg.setLength(0);
            } else {
                arg.append(c);
            }
        }
        if (arg.length() > 0) args.add(arg.toString());
        return args;
    }
}
