package com.valvidex.labs.xposed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import trikita.log.Log;

/**
 * A root shell kept open between commands. The command that starts it is the setting "labs.su"
 * (default "su"). Each command is followed by an echo of a marker and its exit code, so its output
 * is read up to that line.
 */
public class RootUtil {
    /**
     * Random for each instance, so command output is unlikely to contain the line that ends a
     * read.
     */
    private final String mMarker = "--end-" + UUID.randomUUID() + "--";
    private Process mShell;
    private OutputStream mStdin;
    private BufferedReader mStdout;

    /**
     * True when a shell runs and answers as root; a running shell is reused.
     */
    public synchronized boolean startShell() {
        if (mShell != null) {
            try {
                // exitValue throws while the process runs. A returned value means the shell died,
                // and it is replaced.
                mShell.exitValue();
                dispose();
            } catch (IllegalThreadStateException running) {
                return true;
            }
        }

        try {
            mShell = Runtime.getRuntime().exec(System.getProperty("labs.su", "su"));
        } catch (IOException e) {
            Log.d("no root shell: %s", e.toString());
            mShell = null;
            return false;
        }
        mStdin = mShell.getOutputStream();
        mStdout = new BufferedReader(new InputStreamReader(mShell.getInputStream()));
        // Error output is read on its own thread. Commands read only standard output.
        drain(mShell.getErrorStream());

        List<String> id = new ArrayList<>();
        // The first line of id must contain uid=0, as in "uid=0(root) gid=0(root)".
        if (execute("id", id) == 0 && !id.isEmpty() && id.get(0).contains("uid=0")) {
            return true;
        }
        Log.d("shell is not root: %s", id);
        dispose();
        return false;
    }

    /**
     * Runs the command in the shell and adds its output lines to output when that is not null.
     * Returns the command's exit code, or -1 when there is no shell or it died.
     */
    public synchronized int execute(String command, List<String> output) {
        if (mShell == null) {
            Log.e("no shell for [%s]", command);
            return -1;
        }

        try {
            // The echo runs after the command whatever its result, and $? prints that command's
            // exit code.
            mStdin.write((command + "\necho " + mMarker + " $?\n").getBytes());
            mStdin.flush();

            String line;
            // A null line means the shell closed before the marker. That ends in -1 and the shell
            // is dropped.
            while ((line = mStdout.readLine()) != null) {
                int at = line.indexOf(mMarker);
                if (at < 0) {
                    if (output != null) output.add(line);
                    continue;
                }
                // Output without a final newline ends up in front of the marker.
                if (at > 0 && output != null) output.add(line.substring(0, at));
                // A line "<marker> 127" returns 127.
                return Integer.parseInt(line.substring(at + mMarker.length()).trim());
            }
        } catch (IOException e) {
            Log.e("[%s] failed: %s", command, e.toString());
        } catch (NumberFormatException e) {
            Log.e("[%s] failed: %s", command, e.toString());
        }
        // After any failure the stream position is unknown, so the shell is dropped. The next
        // startShell opens a new one.
        dispose();
        return -1;
    }

    private void dispose() {
        if (mShell != null) mShell.destroy();
        mShell = null;
        mStdin = null;
        mStdout = null;
    }

    /**
     * Reads the shell's error output to the log, so a full pipe never stops the shell.
     */
    private static void drain(final InputStream errors) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(errors));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        Log.d("su: %s", line);
                    }
                } catch (IOException ignored) {
                }
            }
        });
        // Daemon, so this reader never keeps the process from exiting.
        t.setDaemon(true);
        t.start();
    }
}
