// Stand-in for the push service's action base class.
package com.urbanairship.actions;

public abstract class Action {
    public static final int SITUATION_PUSH_OPENED = 1;

    public abstract ActionResult perform(ActionArguments arguments);

    public boolean acceptsArguments(ActionArguments arguments) {
        return arguments != null && arguments.getValue() != null;
    }
}
