package pl.prinolix.feature.consent;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.prinolix.R;

/**
 * ButterKnife binding for ConsentActivity. The constructor finds the policy TextView and wires
 * three clickable views to acceptConsents, dennyConsents and showPolicy. The unbind() call undoes
 * this work.
 */
public class ConsentActivity_ViewBinding implements Unbinder {
  private ConsentActivity target;

  /**
   * Kept so that unbind() can remove the listener; the view ids appear in the field names.
   */
  private View view7f0a000b;

  private View view7f0a00e0;

  private View view7f0a02fc;

  public ConsentActivity_ViewBinding(final ConsentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView variants throw if the id is missing from the layout; the string names the
    // target in that error.
    target.policyTextView = Utils.findRequiredViewAsType(source, R.id.policy_text, "field 'policyTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.accept_consents, "method 'acceptConsents'");
    view7f0a000b = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on an earlier one, so a
    // double tap cannot record two consent choices.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.acceptConsents();
      }
    });
    view = Utils.findRequiredView(source, R.id.denny_consents, "method 'dennyConsents'");
    view7f0a00e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.dennyConsents();
      }
    });
    view = Utils.findRequiredView(source, R.id.policy, "method 'showPolicy'");
    view7f0a02fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showPolicy();
      }
    });
  }

  @Override
  public void unbind() {
    ConsentActivity target = this.target;
    // A second unbind() fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.policyTextView = null;

    // Removing listeners drops the anonymous classes that hold the activity.
    view7f0a000b.setOnClickListener(null);
    view7f0a000b = null;
    view7f0a00e0.setOnClickListener(null);
    view7f0a00e0 = null;
    view7f0a02fc.setOnClickListener(null);
    view7f0a02fc = null;
  }
}
