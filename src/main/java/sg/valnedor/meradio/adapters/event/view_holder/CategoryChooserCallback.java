/*
 * Callback interface: an implementer receives the selected category as a plain String.
 */
package sg.valnedor.meradio.adapters.event.view_holder;

public interface CategoryChooserCallback {

  void onCategorySelected(String category);

}
