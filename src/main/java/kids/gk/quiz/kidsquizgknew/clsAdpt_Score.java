/*
 * Turns the three arrays passed in by ActScore into scoreboard rows. The row count comes from the
 * length of PName. getView writes the name and score at each position into a rowitem_scoreboard
 * view.
 */
package kids.gk.quiz.kidsquizgknew;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class clsAdpt_Score extends BaseAdapter
{
    private Activity activity;
    private String[] PName,Score,WinCount;
    /**
     * The inflater is static, so each new adapter replaces the one that all instances share.
     */
    private static LayoutInflater inflater=null;
    public clsAdpt_Score(Activity a, String[] PName,String[] Score, String[] WinCount) {
        activity = a;
        this.PName=PName;
        this.Score=Score;
        this.WinCount=WinCount;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The row count is the length of PName, so Score must be at least as long, or getView
        // indexes past its end.
        return PName.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than a row object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View vi=convertView;
        // A new row is inflated only when no recycled view is offered. A recycled view already
        // uses the row layout, so only its text is reset.
        if(convertView == null)
            vi = inflater.inflate(R.layout.rowitem_scoreboard, null);

        TextView tvPName = vi.findViewById(R.id.idtvPName);
        TextView tvScore = vi.findViewById(R.id.idtvScore);

        tvPName.setText(PName[position]);
        tvScore.setText(Score[position]);

        return vi;
    }
}
