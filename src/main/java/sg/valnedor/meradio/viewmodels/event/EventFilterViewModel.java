/*
 * Drives the event filter row: a fixed category list, an open or closed menu flag, and per-item
 * alpha and visibility arrays for four time options and the categories. Time arrays use position 0
 * for anytime, 1 for today, 2 for tomorrow and 3 for this week. The selected value is matched
 * case-insensitively, and anything unrecognised falls back to position 0. The menu flag switches
 * the arrow rotation, the background drawable, and whether all time options are shown.
 */
package sg.valnedor.meradio.viewmodels.event;

import java.util.ArrayList;
import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.models.EventCategoryData;

public class EventFilterViewModel extends EventItemViewModel {
    /**
     * Values compared with the selected time filter; Anytime is also where unknown values fall
     * back.
     */
    public static final String TIME_ITEM_ANYTIME = "Anytime";
    public static final String TIME_ITEM_THIS_WEEK = "thisweek";
    public static final String TIME_ITEM_TODAY = "today";
    public static final String TIME_ITEM_TOMORROW = "tomorrow";
    /**
     * Category labels and values. Kids & Family is the only category whose stored value differs
     * from its label.
     */
    public static final String CATEGORY_ITEM_ALL = "All";
    public static final String CATEGORY_ITEM_CONCERTS = "Concerts";
    public static final String CATEGORY_ITEM_ART = "Art";
    public static final String CATEGORY_ITEM_THEATRE = "Theatre";
    public static final String CATEGORY_ITEM_EVENTS = "Events";
    public static final String CATEGORY_ITEM_FESTIVAL = "Festivals";
    public static final String CATEGORY_ITEM_KIDS_FAMILY = "Kids & Family";
    public static final String CATEGORY_ITEM_KIDS_FAMILY_VALUE = "KidsFamily";
    /**
     * Full opacity marks the chosen option; the others are dimmed.
     */
    private final float SELECTED_ITEM_ALPHA = 1.0f;
    private final float UNSELECTED_ITEM_ALPHA = 0.2f;

    private boolean menuOpen;

    public EventFilterViewModel() {
        menuOpen = false;
    }

    /**
     * Builds a new list on every call in a fixed order. All stays at index 0, which
     * getCategoryItemsAlpha uses as its fallback highlight.
     */
    public List<EventCategoryData> getCategoriesData(){
        List<EventCategoryData> result = new ArrayList<>();
        result.add(new EventCategoryData(CATEGORY_ITEM_ALL, CATEGORY_ITEM_ALL));
        result.add(new EventCategoryData(CATEGORY_ITEM_CONCERTS, CATEGORY_ITEM_CONCERTS));
        result.add(new EventCategoryData(CATEGORY_ITEM_ART, CATEGORY_ITEM_ART));
        result.add(new EventCategoryData(CATEGORY_ITEM_THEATRE, CATEGORY_ITEM_THEATRE));
        result.add(new EventCategoryData(CATEGORY_ITEM_EVENTS, CATEGORY_ITEM_EVENTS));
        result.add(new EventCategoryData(CATEGORY_ITEM_FESTIVAL, CATEGORY_ITEM_FESTIVAL));
        result.add(new EventCategoryData(CATEGORY_ITEM_KIDS_FAMILY, CATEGORY_ITEM_KIDS_FAMILY_VALUE));

        return result;
    }

    public boolean isMenuOpen() {
        return menuOpen;
    }

    public void setMenuOpen(boolean menuOpen) {
        this.menuOpen = menuOpen;
    }

    /**
     * The arrow sits at 0 degrees while the menu is open and 180 while it is closed.
     */
    public float getTimeArrowRotation(){
        if(menuOpen){
            return 0.0f;
        } else {
            return 180.0f;
        }
    }

    public int getFilterBackground(){
        if(menuOpen){
            return R.drawable.rounded_white_button_with_dimmed_border;
        } else {
            return R.drawable.rounded_transparent_button_with_dimmed_border;
        }
    }

    /**
     * Example: "Today" gives {0.2, 1.0, 0.2, 0.2}, and null or "Anytime" highlight position 0.
     */
    public float[] getTimeItemsAlpha(String selectedTimeValue){
        float[] result = new float[]{UNSELECTED_ITEM_ALPHA, UNSELECTED_ITEM_ALPHA, UNSELECTED_ITEM_ALPHA, UNSELECTED_ITEM_ALPHA};
        if (TIME_ITEM_THIS_WEEK.equalsIgnoreCase(selectedTimeValue)) {
            result[3] = SELECTED_ITEM_ALPHA;
        } else if (TIME_ITEM_TODAY.equalsIgnoreCase(selectedTimeValue)) {
            result[1] = SELECTED_ITEM_ALPHA;
        } else if (TIME_ITEM_TOMORROW.equalsIgnoreCase(selectedTimeValue)) {
            result[2] = SELECTED_ITEM_ALPHA;
        } else {
            result[0] = SELECTED_ITEM_ALPHA;
        }
        return result;
    }

    /**
     * When the menu is open, all four options show. When it is closed, only the selected one
     * shows, using the same index mapping as getTimeItemsAlpha.
     */
    public boolean[] getTimeItemsVisibility(String selectedTimeValue){
        if(menuOpen){
            return new boolean[]{true, true, true, true};
        }else {
            boolean[] result = new boolean[]{false, false, false, false};
            if (TIME_ITEM_THIS_WEEK.equalsIgnoreCase(selectedTimeValue)) {
                result[3] = true;
            } else if (TIME_ITEM_TODAY.equalsIgnoreCase(selectedTimeValue)) {
                result[1] = true;
            } else if (TIME_ITEM_TOMORROW.equalsIgnoreCase(selectedTimeValue)) {
                result[2] = true;
            } else {
                result[0] = true;
            }
            return result;
        }
    }

    /**
     * Each category's alpha comes from a case-insensitive match on its value. categorySelected
     * turns true at the first match and stays true; with no match, All at index 0 is highlighted.
     * Example: ["art"] gives full alpha only at index 2.
     */
    public float[] getCategoryItemsAlpha(List<String> selectedCategories){
        List<EventCategoryData> categoriesData = getCategoriesData();
        float[] result = new float[categoriesData.size()];
        boolean categorySelected = false;
        for (int i = 0, categoriesDataSize = categoriesData.size(); i < categoriesDataSize; i++) {
            EventCategoryData category = categoriesData.get(i);
            boolean isSelected = isCategorySelected(selectedCategories, category.getValue());
            if(!isSelected && !categorySelected){
                categorySelected = false;
            } else {
                categorySelected = true;
            }
            result[i] = isSelected ? SELECTED_ITEM_ALPHA : UNSELECTED_ITEM_ALPHA;
        }
        // Highlight the first item when no category is selected
        if(categoriesData.size() > 0 && !categorySelected){
            result[0] = SELECTED_ITEM_ALPHA;
        }
        return result;
    }

    /**
     * Case-insensitive comparison. The list must be non-null and hold no null entries, or the loop
     * throws.
     */
    private boolean isCategorySelected(List<String> selectedCategories, String categoryValue) {
        for (String item : selectedCategories){
            if (item.equalsIgnoreCase(categoryValue)){
                return true;
            }
        }
        return false;
    }

    /**
     * Row type 3 marks the filter row in the event list.
     */
    @Override
    public int getType() {
        return 3;
    }
}
