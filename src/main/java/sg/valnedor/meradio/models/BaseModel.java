/*
 * Abstract Parcelable base for models, with no members of its own.
 */
package sg.valnedor.meradio.models;

import android.os.Parcelable;

public abstract class BaseModel implements Parcelable {
}
