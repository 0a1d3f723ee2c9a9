/*
 * Application entry point. startApp sets up the LWUIT display, picks a theme file by screen pixel
 * count, then creates the shared SmsScheduler and a ViewController and shows the tab view.
 * destroyApp saves the scheduler's entries. When another SMS is pending, it also registers a push
 * alarm so the device restarts this MIDlet shortly before the send time. Exit from the UI goes
 * through ViewController, which calls destroyApp itself before notifyDestroyed.
 */
package com.rennedor.main;

import com.rennedor.model.SmsScheduler;
import com.rennedor.util.Constants;
import com.rennedor.util.Log;
import com.rennedor.util.Properties;
import com.sun.lwuit.Display;
import com.sun.lwuit.plaf.UIManager;
import com.sun.lwuit.util.Resources;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.PushRegistry;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class SendLaterMIDlet extends MIDlet{

    private ViewController controller;
    /**
     * Stays null until startApp runs, which is why destroyApp checks it before saving or
     * registering an alarm.
     */
    private SmsScheduler scheduler;

    // How long to wakeup before the next scheduled SMS
    private static final long WAKEUP_TIME_BEFORE_SCHEDULE = 5000;

    protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {

        Log.info("Method destroyApp() invoked. Unconditional: " + unconditional);
        long nextWakeUp = -1;

        if(scheduler != null){
            // Entries are written first, so they are saved even when no alarm is registered.
            scheduler.writeEntriesToRMS();
        }
        if(scheduler != null && scheduler.getNextScheduleTime() != -1){
            try {
                // The alarm time is absolute and set 5000 ms ahead of the next send; for a send at
                // 1,000,000 ms the alarm is set for 995,000 ms.
                nextWakeUp = scheduler.getNextScheduleTime() - WAKEUP_TIME_BEFORE_SCHEDULE;
                // The alarm targets this class by name; failures are only logged, so shutdown
                // continues without a wake-up.
                PushRegistry.registerAlarm(this.getClass().getName(), nextWakeUp);
            } catch (ConnectionNotFoundException e) {
                Log.error("ConnectionNotFoundException thrown registering alarm: " + e.getMessage());
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                Log.error("ClassNotFoundException thrown registering alarm: " + e.getMessage());
                e.printStackTrace();
            }
        }

    }

    protected void pauseApp() {

    }

    protected void startApp() throws MIDletStateChangeException {

        UIManager uiManager = null;

        // Must run before Display.getInstance() is asked for the screen size below.
        Display.init(this);


        Properties.setDisplayHeight(Display.getInstance().getDisplayHeight());
        Properties.setDisplayWidth(Display.getInstance().getDisplayWidth());

        Log.info("Display height: " + Properties.getDisplayHeight());
        Log.info("Display width: " + Properties.getDisplayWidth());

        try{
            Resources res = null;
            // theme is chosen by the number of pixels on the display
            int displaySize = Properties.getDisplaySize();
            // Thresholds are pixel counts. SIZE_240X320 also picks the date view in ViewController.
            if(displaySize >= Properties.SIZE_240X320){
                res = Resources.open(Constants.NORMAL_THEME_RES_FILE);
            }else if (displaySize >= Properties.SIZE_176X220){
                res = Resources.open(Constants.MINI_THEME_RES_FILE);
            }else{
                res = Resources.open(Constants.MICRO_THEME_RES_FILE);
            }
            String[] themes = res.getThemeResourceNames();
            uiManager = UIManager.getInstance();
            // Only the first theme in the file is applied; if opening the file throws IOException,
            // the theme is left as it was.
            uiManager.setThemeProps(res.getTheme(themes[0]));
        }catch(IOException e){
            Log.error("IOException loading resource file: " + e.getMessage());
            e.printStackTrace();
        }

        scheduler = SmsScheduler.getSmsScheduler();
        controller = new ViewController(this, scheduler);
        controller.showTabViewPerformed();
    }

}
