/*
 * Builds, once at class load, the list of enabled chat actions and a matching list of their beans
 * in the same order. getAction looks up an action by name and returns a fresh instance of its
 * class. getSuggestActions picks three fixed positions from the enabled list.
 */
package com.ralvalor.pdfeditorandriod.aichat.action;

import com.ralvalor.pdfeditorandriod.aichat.bean.ActionBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

public final class ActionKt {
    private static final List<Action> actions;
    
    private static final List<ActionBean> actionBeans;
    
    static {
        // Keep only the actions that are not disabled.
        List<Action> allActions = CollectionsKt.listOf(new Action[]{
                new Summary(),
                new Print(),
                new SelectPage(),
                new PageZoom(),
                new RotatePage(),
                new SetBackground(),
                new ExtractPage(),
                new DeletePage(),
                new ContactUs(),
                new ClosePdf(),
                new FindInPdf()
        });
        ArrayList<Action> enabledActions = new ArrayList<>();
        for (Action action : allActions) {
            if (!action.getActionBean().getDisabled()) {
                enabledActions.add(action);
            }
        }
        actions = enabledActions;
        
        // Since actions is a collection, collectionSizeOrDefault returns its size, so the bean
        // list starts at the matching capacity.
        ArrayList<ActionBean> beans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(actions, 10));
        for (Action action : actions) {
            beans.add(action.getActionBean());
        }
        actionBeans = beans;
    }
    
    public static Action getAction(String name) {
        if (name == null) {
            return null;
        }
        for (Action action : actions) {
            // The match is case-sensitive because ignoreCase is false, and the first action with
            // that name wins.
            if (StringsKt.equals(action.getActionBean().getName(), name, false)) {
                try {
                    // Each call builds a new object through the class's no-argument constructor;
                    // reflection failures are rethrown unchecked.
                    return action.getClass().getDeclaredConstructor().newInstance();
                } catch (Exception e) {
                    throw sneakyThrow(e);
                }
            }
        }
        return null;
    }
    
    public static List<Action> getActions() {
        return actions;
    }
    
    public static List<ActionBean> getActionBeans() {
        return actionBeans;
    }
    
    public static List<Action> getSuggestActions() {
        List<Action> actions = new ArrayList<>();
        // These indices count enabled actions only, so disabling an earlier action changes which
        // ones are suggested, and fewer than five enabled actions throws
        // IndexOutOfBoundsException.
        actions.add(ActionKt.actions.get(0));
        actions.add(ActionKt.actions.get(1));
        actions.add(ActionKt.actions.get(4));
        return actions;
    }
    
    // Rethrows any exception unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
