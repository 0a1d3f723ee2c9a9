// Stand-in for the phone's wake-up alarm (MIDP 2.0 PushRegistry.registerAlarm) in MicroEmulator.
//
// registerAlarm records the MIDlet's class and the alarm time, prints them on standard output
//     Alarm for com.example.SomeMIDlet at 1700000000000 (Tue Nov 14 22:13:20 UTC 2023)
// and returns the time of that class's previous alarm (0 when none). Alarms are kept in memory
// only. Push connections are not supported.
package standin;

import java.util.Date;
import java.util.Hashtable;

import javax.microedition.io.ConnectionNotFoundException;

import org.microemu.microedition.Implementation;
import org.microemu.microedition.io.PushRegistryDelegate;

public class AlarmRegistry implements PushRegistryDelegate, Implementation {

    /** MIDlet class name to its alarm time (Long). */
    private final Hashtable alarms = new Hashtable();

    public synchronized long registerAlarm(String midlet, long time) {
        Long previous = (Long) alarms.put(midlet, new Long(time));
        System.out.println("Alarm for " + midlet + " at " + time + " (" + new Date(time) + ")");
        return previous == null ? 0 : previous.longValue();
    }

    public void registerConnection(String connection, String midlet, String filter)
            throws ConnectionNotFoundException {
        throw new ConnectionNotFoundException("No push connections on this phone: " + connection);
    }

    public boolean unregisterConnection(String connection) {
        return false;
    }

    public String[] listConnections(boolean available) {
        return new String[0];
    }

    public String getMIDlet(String connection) {
        return null;
    }

    public String getFilter(String connection) {
        return null;
    }
}
