/*
 * List item for the FastAdapter that holds a match number, date and info text and binds them into
 * the fixture row layout. Its compareTo orders items by a date string of the form day-month-year,
 * with the month as a three-letter name that findMonthNo turns into 0 to 11. The nested ViewHolder
 * looks up the three text views once and copies the item's fields into them on each bind.
 */
package wc.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

class FixtureData extends AbstractItem<FixtureData, FixtureData.ViewHolder> implements Comparable {

    public String matchDate;
    public String matchNo;
    public String matchInfo;

    public FixtureData(String matchNo, String matchDate, String matchInfo) {
        this.matchInfo = matchInfo;
        this.matchDate = matchDate;
        this.matchNo = matchNo;
    }

    /**
     * Orders fixtures by their "day-month-year" date, latest date first.
     *
     * @param o the fixture to compare with
     * @return 1 if o has the later date, -1 if it has the earlier one, 0 otherwise
     */

    @Override
    public int compareTo(@NonNull Object o) {

        // Any other object compares as equal and gets 0. Each date must split on "-" into at least
        // three parts with a numeric day and year, or parsing throws.
        if (o instanceof FixtureData) {
            FixtureData f = (FixtureData) o;
            String current[] = matchDate.split("-");
            String newDate[] = f.matchDate.split("-");
            // Arguments are reversed, with the other item first, so a later year in o yields 1;
            // e.g. o in 2019 against this in 2018 gives Integer.compare(2019, 2018) = 1.
            int res = Integer.compare(Integer.parseInt(newDate[2].trim()), Integer.parseInt(current[2].trim()));
            if (res == 1) return 1;
            else if (res == -1) return -1;
            else {
                /**
                 * years are the same, so compare the months
                 * */
                res = Integer.compare(findMonthNo(newDate[1].trim()), findMonthNo(current[1].trim()));
                if (res == 1) return 1;
                else if (res == -1) return -1;
                else {
                    // Day is the last tie-breaker, and equal days fall through to return 0.
                    res = Integer.compare(Integer.parseInt(newDate[0].trim()), Integer.parseInt(current[0].trim()));
                    if (res == 1) return 1;
                    else if (res == -1) return -1;
                }
            }
        }

        return 0;
    }

    private int findMonthNo(String month) {
        // Matching ignores case, so "Jun" and "JUN" both give 5; any other text gives -1, below
        // every real month number.
        switch (month.toLowerCase()) {
            case "jan":
                return 0;
            case "feb":
                return 1;
            case "mar":
                return 2;
            case "apr":
                return 3;
            case "may":
                return 4;
            case "jun":
                return 5;
            case "jul":
                return 6;
            case "aug":
                return 7;
            case "sep":
                return 8;
            case "oct":
                return 9;
            case "nov":
                return 10;
            case "dec":
                return 11;
            default:
                return -1;
        }
    }

    @NonNull
    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.recycler_view_fixture_item;
    }

    @Override
    public int getType() {
        // The card view id doubles as the item type id the adapter uses to tell view kinds apart.
        return R.id.recycler_view_item_cardview;
    }

    protected static class ViewHolder extends FastAdapter.ViewHolder<FixtureData> {

        TextView matchNo;
        TextView matchInfo;
        TextView matchDate;

        public ViewHolder(View v) {
            super(v);
            matchInfo = v.findViewById(R.id.tv_match_info);
            matchDate = v.findViewById(R.id.tv_match_date);
            matchNo = v.findViewById(R.id.tv_match_no);
        }

        /**
         * binds the given item to the ViewHolder
         *
         * @param item the item to bind to the ViewHolder
         * @param payloads
         */
        @Override
        public void bindView(FixtureData item, List<Object> payloads) {
            matchInfo.setText(item.matchInfo);
            matchDate.setText(item.matchDate);
            matchNo.setText(item.matchNo);
        }

        @Override
        public void unbindView(FixtureData item) {

        }
    }

}
