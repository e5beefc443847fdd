/*
 * Binds the settings screen's views to fields of a SettingsFragment, sends their clicks to the
 * fragment's handler methods, and can later undo both. The constructor looks up each view by ID
 * inside the given root and assigns it to the fragment. For each clickable view it also installs a
 * listener that calls the matching fragment method, and keeps that view in a private field here.
 * unbind() may run only once after construction: it clears the fragment's view fields and removes
 * every listener the constructor installed.
 */
package sg.valnedor.meradio.fragments.settings;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class SettingsFragment_ViewBinding implements Unbinder {

  /**
   * Fragment that receives the views and clicks. It is non-null from construction until unbind()
   * sets it to null, and that null is what marks the binding as spent.
   */
  private SettingsFragment target;

  // Views holding click listeners, kept so they can be released in unbind()
  private View view2131558597;
  private View view2131558598;
  private View view2131558600;
  private View view2131558601;
  private View view2131558608;
  private View view2131558607;
  private View view2131558616;
  private View view2131558609;
  private View view2131558610;
  private View view2131558611;
  private View view2131558612;
  private View view2131558613;
  private View view2131558614;
  private View view2131558594;

  /**
   * source is the inflated root view. Each lookup throws IllegalStateException naming the quoted
   * field or method if the ID is absent, and the typed lookups also throw if the view has another
   * class. So a layout missing any of these views fails here, during binding, rather than later in
   * a handler.
   */
  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    // Reused scratch variable. A view that is both a field and a click target is looked up once,
    // then cast for the fragment field, and that same instance is kept for unbinding.
    View view;
    // Plain display fields get a typed lookup and no listener.
    target.firstName = Utils.findRequiredViewAsType(source, R.id.settings_first_name, "field 'firstName'", CustomTextView.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.settings_last_name, "field 'lastName'", CustomTextView.class);
    target.emailAddres = Utils.findRequiredViewAsType(source, R.id.settings_email_addres, "field 'emailAddres'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.settings_high_button, "field 'highButton' and method 'onHighButtonClick'");
    target.highButton = Utils.castView(view, R.id.settings_high_button, "field 'highButton'", CustomTextView.class);
    view2131558597 = view;
    // The debouncing listener ignores a repeat click that arrives before it re-enables itself
    // after the previous click. The anonymous class captures target, so the view holds a reference
    // to the fragment until the listener is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHighButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_low_button, "field 'lowButton' and method 'onLowButtonClick'");
    target.lowButton = Utils.castView(view, R.id.settings_low_button, "field 'lowButton'", CustomTextView.class);
    view2131558598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLowButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_stop_playing_button, "field 'stopPlayingButton' and method 'onStopPlayingButtonClick'");
    target.stopPlayingButton = Utils.castView(view, R.id.settings_stop_playing_button, "field 'stopPlayingButton'", CustomTextView.class);
    view2131558600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStopPlayingButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_speaker_on_button, "field 'speakerOnButton' and method 'onSpeakerOnButtonClick'");
    target.speakerOnButton = Utils.castView(view, R.id.settings_speaker_on_button, "field 'speakerOnButton'", CustomTextView.class);
    view2131558601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpeakerOnButtonClick();
      }
    });
    // The four switches are only assigned to fields. Their toggles are not routed to any fragment
    // method by this binding.
    target.mobileDataSwitch = Utils.findRequiredViewAsType(source, R.id.settings_mobile_data_switch, "field 'mobileDataSwitch'", SwitchButton.class);
    target.slowNetworkSwitch = Utils.findRequiredViewAsType(source, R.id.slow_network_data_switch, "field 'slowNetworkSwitch'", SwitchButton.class);
    target.autoplayOnLoadSwitch = Utils.findRequiredViewAsType(source, R.id.settings_autoplay_on_load_switch, "field 'autoplayOnLoadSwitch'", SwitchButton.class);
    target.showOtherStationSongsSwitch = Utils.findRequiredViewAsType(source, R.id.settings_show_otherstation_songs_switch, "field 'showOtherStationSongsSwitch'", SwitchButton.class);
    // Typed as LinearLayout, so a section of another layout class with this ID makes the lookup
    // throw.
    target.userDataSection = Utils.findRequiredViewAsType(source, R.id.settings_user_data_section, "field 'userDataSection'", LinearLayout.class);
    target.notSignedInMessage = Utils.findRequiredViewAsType(source, R.id.settings_you_are_not_signed_in_message, "field 'notSignedInMessage'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.settings_sign_in_button, "field 'signInButton' and method 'onSignInButtonClick'");
    target.signInButton = Utils.castView(view, R.id.settings_sign_in_button, "field 'signInButton'", CustomTextView.class);
    view2131558608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignInButtonClick();
      }
    });
    target.settingsWebView = Utils.findRequiredViewAsType(source, R.id.settings_web_view, "field 'settingsWebView'", WebView.class);
    // Bound as a plain View with no type check, so a view of any class with this ID is accepted.
    target.settingsWebViewLayout = Utils.findRequiredView(source, R.id.settings_web_view_layout, "field 'settingsWebViewLayout'");
    target.settingsAppVersion = Utils.findRequiredViewAsType(source, R.id.app_version_text, "field 'settingsAppVersion'", CustomTextView.class);
    target.settingsChannelid = Utils.findRequiredViewAsType(source, R.id.app_channelid_text, "field 'settingsChannelid'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.settings_manage_meconnect_account, "field 'settingsManageAccount' and method 'onManageAccountClick'");
    target.settingsManageAccount = Utils.castView(view, R.id.settings_manage_meconnect_account, "field 'settingsManageAccount'", CustomTextView.class);
    view2131558607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManageAccountClick();
      }
    });
    // From here on the views are wired only for clicks. The fragment gets no field for them, so
    // the private field here is the only reference this binding keeps for detaching the listener.
    view2131558616 = Utils.findRequiredView(source, R.id.settings_web_view_close, "method 'closeWebView'");
    view2131558616.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeWebView();
      }
    });
    view2131558609 = Utils.findRequiredView(source, R.id.settings_terms_button, "method 'onTermsButtonClick'");
    view2131558609.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermsButtonClick();
      }
    });
    view2131558610 = Utils.findRequiredView(source, R.id.settings_policy_button, "method 'onPolicyButtonClick'");
    view2131558610.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPolicyButtonClick();
      }
    });
    view2131558611 = Utils.findRequiredView(source, R.id.settings_open_source_button, "method 'onOpenSourceButtonClick'");
    view2131558611.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenSourceButtonClick();
      }
    });
    view2131558612 = Utils.findRequiredView(source, R.id.settings_about_button, "method 'onAboutButtonClick'");
    view2131558612.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutButtonClick();
      }
    });
    view2131558613 = Utils.findRequiredView(source, R.id.settings_contactus_button, "method 'onContactusButtonClick'");
    view2131558613.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactusButtonClick();
      }
    });
    view2131558614 = Utils.findRequiredView(source, R.id.settings_log_out_button, "method 'onLogOutButtonClick'");
    view2131558614.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogOutButtonClick();
      }
    });
    // Back navigation is routed like the other buttons, through a debounced call into the
    // fragment.
    view2131558594 = Utils.findRequiredView(source, R.id.settings_back_button, "method 'onBackButtonPressed'");
    view2131558594.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local because the field is cleared right away. A second call then finds null and
    // throws instead of touching views that were already released.
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view references lets a discarded view hierarchy be garbage collected
    // while the fragment object lives on. After this, fragment code that reads these fields gets
    // null.
    target.firstName = null;
    target.lastName = null;
    target.emailAddres = null;
    target.highButton = null;
    target.lowButton = null;
    target.stopPlayingButton = null;
    target.speakerOnButton = null;
    target.mobileDataSwitch = null;
    target.slowNetworkSwitch = null;
    target.autoplayOnLoadSwitch = null;
    target.showOtherStationSongsSwitch = null;
    target.userDataSection = null;
    target.notSignedInMessage = null;
    target.signInButton = null;
    target.settingsWebView = null;
    target.settingsWebViewLayout = null;
    target.settingsAppVersion = null;
    target.settingsChannelid = null;
    target.settingsManageAccount = null;

    // Each listener captures the fragment, so removing it breaks the link from view to fragment.
    // None of these fields can be null here, because the constructor either set every one or threw
    // before the binding existed.
    view2131558597.setOnClickListener(null);
    view2131558597 = null;
    view2131558598.setOnClickListener(null);
    view2131558598 = null;
    view2131558600.setOnClickListener(null);
    view2131558600 = null;
    view2131558601.setOnClickListener(null);
    view2131558601 = null;
    view2131558608.setOnClickListener(null);
    view2131558608 = null;
    view2131558607.setOnClickListener(null);
    view2131558607 = null;
    view2131558616.setOnClickListener(null);
    view2131558616 = null;
    view2131558609.setOnClickListener(null);
    view2131558609 = null;
    view2131558610.setOnClickListener(null);
    view2131558610 = null;
    view2131558611.setOnClickListener(null);
    view2131558611 = null;
    view2131558612.setOnClickListener(null);
    view2131558612 = null;
    view2131558613.setOnClickListener(null);
    view2131558613 = null;
    view2131558614.setOnClickListener(null);
    view2131558614 = null;
    view2131558594.setOnClickListener(null);
    view2131558594 = null;
  }
}
