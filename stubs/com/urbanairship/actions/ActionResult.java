// Stand-in for the push service's action result.
package com.urbanairship.actions;

public class ActionResult {
    public static ActionResult newEmptyResult() {
        return new ActionResult();
    }
}
