// Stand-in for the phone's wake-up alarm (MIDP 2.0 PushRegistry.registerAlarm) in MicroEmulator.
//
// Given to the emulator as "--impl standin.PhoneImplementation": MicroEmulator creates it with
// the no-arg constructor and calls registerImplementation before the MIDlet starts, which puts an
// AlarmRegistry in place of the emulator's PushRegistry delegate (that one refuses every alarm).
// PushRegistry takes its delegate once, when the class is first used, so this must run first.
package standin;

import java.util.Map;

import org.microemu.microedition.ImplFactory;
import org.microemu.microedition.ImplementationInitialization;
import org.microemu.microedition.io.PushRegistryDelegate;

public class PhoneImplementation implements ImplementationInitialization {

    public void registerImplementation(Map parameters) {
        ImplFactory.register(PushRegistryDelegate.class, new AlarmRegistry());
    }

    public void notifyMIDletStart() {
    }

    public void notifyMIDletDestroyed() {
    }
}
