/*
 * A dialog with three text items whose labels come from the constructor. Tapping an item reports
 * its index (0, 1 or 2) to the callback and dismisses the dialog. hideItem can remove items from
 * view after construction.
 */
package sg.valnedor.meradio.ui.dialog.choose;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import sg.valnedor.meradio.R;

public class ChooserDialog extends Dialog {

    private ChooseDialogCallback callback;

    private TextView firstItem;
    private TextView secondItem;
    private TextView thirdItem;


    public ChooserDialog(@NonNull Context context, int themeResId, String firstItemName, String secondItemName, String thirdItemName, ChooseDialogCallback callback) {
        super(context, themeResId);
        this.callback = callback;
        // The layout is set in the constructor so that initView can find the item views straight
        // away.
        setContentView(R.layout.dialog_choose);
        initView(firstItemName, secondItemName, thirdItemName);
    }

    private void initView(String firstItemName, String secondItemName, String thirdItemName) {
        if (getWindow() != null) {
            firstItem = getWindow().findViewById(R.id.choose_dialog_first_item);
            firstItem.setText(firstItemName);
            firstItem.setOnClickListener(view -> onItemClick(0));

            secondItem = getWindow().findViewById(R.id.choose_dialog_second_item);
            secondItem.setText(secondItemName);
            secondItem.setOnClickListener(view -> onItemClick(1));

            thirdItem = getWindow().findViewById(R.id.choose_dialog_third_item);
            thirdItem.setText(thirdItemName);
            thirdItem.setOnClickListener(view -> onItemClick(2));
        }
    }

    /**
     * The callback is optional, and the dialog closes after every tap whether or not a callback is
     * set.
     */
    private void onItemClick(int position) {
        if (callback != null) {
            callback.onItemSelected(position);
        }
        dismiss();
    }

    /**
     * GONE also frees the item's space. Any index other than 0 or 1, negative ones included, hides
     * the third item.
     */
    public void hideItem(int index){
        if(index == 0)
            firstItem.setVisibility(View.GONE);
        else if(index == 1)
            secondItem.setVisibility(View.GONE);
        else
            thirdItem.setVisibility(View.GONE);
    }




}
