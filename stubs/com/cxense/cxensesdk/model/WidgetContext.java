// Stand-in for the content-recommendation SDK's request context (the stand-in ignores it).
package com.cxense.cxensesdk.model;

public class WidgetContext {
}
