/*
 * Receives the zero-based index of the item picked in ChooserDialog.
 */
package sg.valnedor.meradio.ui.dialog.choose;

public interface ChooseDialogCallback {

    void onItemSelected(int position);

}
