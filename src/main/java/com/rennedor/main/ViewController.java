/*
 * Acts as the ViewListener for every screen: each show...Performed call builds a new view bound to
 * the given SmsEntry, shows it and then calls releaseUnusedViews. Data changes are forwarded to
 * the SmsScheduler: deletes go straight through, and a finished entry is scheduled after the tab
 * view is shown again. The edit flow differs: showEditDateViewPerformed and
 * showEditTimeViewPerformed skip the release step, so backToEditSmsViewPerformed can reshow the
 * EditSmsEntryView kept in its field. Exit is routed to the MIDlet so its shutdown saving runs.
 */
package com.rennedor.main;

import com.rennedor.gui.DialogGenerator;
import com.rennedor.gui.EditSmsEntryView;
import com.rennedor.gui.EnterDateView;
import com.rennedor.gui.EnterDateViewMini;
import com.rennedor.gui.EnterMessageView;
import com.rennedor.gui.EnterPhoneView;
import com.rennedor.gui.EnterTimeView;
import com.rennedor.gui.IntroView;
import com.rennedor.gui.PhoneMenuView;
import com.rennedor.gui.PickContactView;
import com.rennedor.gui.TabView;
import com.rennedor.gui.View;
import com.rennedor.gui.ViewListener;
import com.rennedor.model.ScheduleException;
import com.rennedor.model.SmsEntry;
import com.rennedor.model.SmsScheduler;
import com.rennedor.util.Log;
import com.rennedor.util.Properties;
import com.sun.lwuit.Dialog;

import javax.microedition.midlet.MIDletStateChangeException;

public class ViewController implements ViewListener{

    private SendLaterMIDlet midlet;
    private SmsScheduler scheduler;

    private IntroView introView;
    private TabView tabView;
    private EnterMessageView enterMsgView;
    private PhoneMenuView phoneMenuView;
    private PickContactView pickContactView;
    private EnterPhoneView enterPhoneView;
    private EnterDateView enterDateView;
    private EnterDateViewMini enterDateViewMini;
    private EnterTimeView enterTimeView;
    private EditSmsEntryView editSmsEntryView;

    private View[] viewArray = {introView, tabView, enterMsgView, phoneMenuView, pickContactView, enterPhoneView,
        enterDateView, enterDateViewMini, enterTimeView, editSmsEntryView};

    public ViewController(SendLaterMIDlet midlet, SmsScheduler scheduler){
        this.midlet = midlet;
        this.scheduler = scheduler;
    }

    /**
     * Calls destroy() on every non-null slot of viewArray except usedView and clears that slot;
     * the identity check keeps the view just shown from being destroyed.
     */
    private void releaseUnusedViews(View usedView) {
        for (int i = 0; i < viewArray.length; i++) {
            if (viewArray[i] != null && usedView != viewArray[i]) {
                viewArray[i].destroy();
                viewArray[i] = null;
            }
        }
    }

    /**
     * destroyApp(true) is called directly because notifyDestroyed does not trigger it, so this
     * call is what saves entries and sets the wake-up alarm; if it throws, the exception is only
     * logged and notifyDestroyed is skipped.
     */
    public void exitPerformed() {
        try {
            midlet.destroyApp(true);
            midlet.notifyDestroyed();
        } catch (MIDletStateChangeException e) {
            Log.error("Unexpected MIDletStateChangeException thrown: " + e.getMessage());
        }
    }

    public void showEnterMessageViewPerformed(SmsEntry smsEntry) {
        // A fresh view is created on every call, so nothing from an earlier EnterMessageView
        // carries over; show runs before the release step, as in the other show methods here.
        enterMsgView = new EnterMessageView(this, smsEntry);
        enterMsgView.show();
        releaseUnusedViews(enterMsgView);
    }

    public void showPhoneMenuViewPerformed(SmsEntry smsEntry) {
        phoneMenuView = new PhoneMenuView(this, smsEntry);
        phoneMenuView.show();
        releaseUnusedViews(phoneMenuView);
    }

    public void showPickContactViewPerformed(SmsEntry smsEntry) {
        pickContactView = new PickContactView(this, smsEntry);
        pickContactView.show();
        releaseUnusedViews(pickContactView);
    }

    public void showEnterNumberViewPerformed(SmsEntry smsEntry) {
        enterPhoneView = new EnterPhoneView(this, smsEntry);
        enterPhoneView.show();
        releaseUnusedViews(enterPhoneView);
    }

    /**
     * Uses the same SIZE_240X320 threshold that picks the normal theme, so the full date view only
     * appears with that theme.
     */
    public void showEnterDateViewPerformed(SmsEntry smsEntry) {
        // mini view for small displays, normal view otherwise
        if(Properties.getDisplaySize() < Properties.SIZE_240X320){
            enterDateViewMini = new EnterDateViewMini(this, smsEntry);
            enterDateViewMini.show();
            releaseUnusedViews(enterDateViewMini);
        }else{
            enterDateView = new EnterDateView(this, smsEntry);
            enterDateView.show();
            releaseUnusedViews(enterDateView);
        }
    }

    public void showEnterTimeViewPerformed(SmsEntry smsEntry) {
        enterTimeView = new EnterTimeView(this, smsEntry);
        enterTimeView.show();
        releaseUnusedViews(enterTimeView);
    }

    /**
     * Only the scheduler is changed; this call shows and rebuilds no view.
     */
    public void deletePerformed(SmsEntry smsEntry) {
        scheduler.delete(smsEntry);
    }

    /**
     * The state value is passed through unchanged, and the scheduler decides which entries it
     * matches.
     */
    public void deleteListPerformed(int state) {
        scheduler.deleteAll(state);
    }

    public void showIntroViewPerformed() {
        introView = new IntroView(this);
        introView.show();
        // changeLabel is called only after show, on the view already on screen.
        introView.changeLabel();
        releaseUnusedViews(introView);
    }

    public void showTabViewPerformed() {
        tabView = new TabView(scheduler, this);
        tabView.show();
        releaseUnusedViews(tabView);
    }

    public void showEditSmsEntryViewPerformed(SmsEntry smsEntry) {
        editSmsEntryView = new EditSmsEntryView(smsEntry, this);
        editSmsEntryView.show();
        releaseUnusedViews(editSmsEntryView);
    }

    public void newSmsScheduledPerformed(SmsEntry smsEntry) {
        try {
            // The tab view is shown before scheduling. If schedule() throws, the user still lands
            // on the tab view, and the reason is shown there.
            showTabViewPerformed();
            scheduler.schedule(smsEntry);
        } catch (ScheduleException e) {
            Log.error("ScheduleException thrown scheduling new SmsEntry: " + e.getMessage());
            e.printStackTrace();
            // The scheduler's exception message becomes the dialog text the user sees.
            DialogGenerator.showDialog("Error", e.getMessage(), Dialog.TYPE_ERROR, -1);
        }
    }

    /**
     * Used only to set Date of a previously created SmsEntry, return to
     * EditSmsEntryView
     */
    public void showEditDateViewPerformed(SmsEntry smsEntry) {
        // mini view for small displays, normal view otherwise
        if(Properties.getDisplaySize() < Properties.SIZE_240X320){
            // Unlike showEnterDateViewPerformed there is no releaseUnusedViews here, so the
            // EditSmsEntryView behind this screen stays in place for backToEditSmsViewPerformed.
            enterDateViewMini = new EnterDateViewMini(this, smsEntry);
            enterDateViewMini.show();
        }else{
            enterDateView = new EnterDateView(this, smsEntry);
            enterDateView.show();
        }
    }

    /**
     * Like the date edit, this leaves other views in place so editing can return to the same
     * EditSmsEntryView.
     */
    public void showEditTimeViewPerformed(SmsEntry smsEntry) {
        enterTimeView = new EnterTimeView(this, smsEntry);
        enterTimeView.show();
    }

    public void backToEditSmsViewPerformed(SmsEntry smsEntry) {
        // Reuses the existing view object instead of building a new one; a null field means the
        // edit screens were reached without showEditSmsEntryViewPerformed, which is only logged.
        if(editSmsEntryView != null){
            editSmsEntryView.show();
            releaseUnusedViews(editSmsEntryView);
        }else{
            Log.error("EditSmsEntryView should not be null after editing SMS time and/or date.");
        }
    }

    /**
     * A null view is ignored rather than shown.
     */
    public void showView(View view) {
        if(view != null){
            view.show();
        }
    }

}
