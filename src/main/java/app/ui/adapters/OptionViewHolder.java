package app.ui.adapters;

import app.base.BaseViewHolder;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import mellelor.universal.R;

/**
 * Row of a single-choice option list (SelectionAdapter with HourOption items): the radio mark of
 * the chosen option, the option's text and the row that takes the clicks (ClickDispatcher 13).
 */
public final class OptionViewHolder extends BaseViewHolder {

    public final RadioButton radioButton;
    public final TextView titleView;
    public final View container;

    public OptionViewHolder(View itemView) {
        super(itemView);
        // All three ids must exist in row_option. A missing one leaves its field null and the bind
        // fails on it.
        container = itemView.findViewById(R.id.option_container);
        radioButton = itemView.findViewById(R.id.option_radio);
        titleView = itemView.findViewById(R.id.option_title);
    }
}
