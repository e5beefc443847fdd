/*
 * Shows a list of software licenses. Once the activity is ready, it reads the licenses.json
 * resource as text, parses it with Gson into SoftwareLicense objects and hands the list to a
 * SoftwareLicenseAdapter on a vertical RecyclerView. It gives its base class no view model and a
 * container id of zero.
 */
package sg.valnedor.meradio.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.lang.reflect.Type;
import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.adapters.settings.SoftwareLicenseAdapter;
import sg.valnedor.meradio.models.settings.SoftwareLicense;
import sg.valnedor.meradio.utils.ResourcesHelper;
import sg.valnedor.meradio.viewmodels.BaseViewModel;

public class SoftwareLicenseActivity extends BaseActivity {

    /**
     * Package-visible so that SoftwareLicenseActivity_ViewBinding can assign it; it must be set
     * before onActivityReady runs initRecyclerView.
     */
    @BindView(R.id.licenses_list)
    RecyclerView licensesList;


    @Override
    protected int getLayout() {
        return R.layout.activity_software_license;
    }

    @Override
    protected BaseViewModel getViewModel() {
        return null;
    }

    @Override
    protected void onActivityReady(Bundle savedInstanceState) {
        initRecyclerView();
    }

    @Override
    protected int getFragmentContainerId() {
        return 0;
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        licensesList.setLayoutManager(layoutManager);
        SoftwareLicenseAdapter adapter = new SoftwareLicenseAdapter(getLicensesData());
        licensesList.setAdapter(adapter);
    }

    private List<SoftwareLicense> getLicensesData() {
        String raw = ResourcesHelper.getResourceAsString(this, "licenses.json");
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the full List<SoftwareLicense> type, which Gson
        // needs in order to build SoftwareLicense elements rather than generic maps.
        Type listType = new TypeToken<List<SoftwareLicense>>() {
        }.getType();
        // Parsing goes through New Relic's GsonInstrumentation with the same Gson instance, so
        // malformed JSON throws here, during activity setup.
        List<SoftwareLicense> licenseList = GsonInstrumentation.fromJson(gson, raw, listType);
        return licenseList;
    }
}
