/*
 * ArrayAdapter over getsetScore objects. It inflates the row layout passed in and writes each
 * item's name and score into idtvPName and idtvScore. It keeps its own reference to the same list
 * given to the superclass, so getView reads whatever the list holds at the time of the call.
 */
package kids.gk.quiz.kidsquizgknew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class clsAdpt_ScoreBoard extends ArrayAdapter<getsetScore>
{
    private int layoutResourceId;
    private ArrayList<getsetScore> arrList;
    /**
     * Holds the item from the most recent getView call and is overwritten on every row.
     */
    private getsetScore objRowItem;

    public clsAdpt_ScoreBoard(Context context, int layoutResourceId, ArrayList<getsetScore> arrList)
    {
        super(context,layoutResourceId, arrList);
        this.layoutResourceId=layoutResourceId;
        this.arrList=arrList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if(convertView==null){
            LayoutInflater inflater=(LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView=inflater.inflate(layoutResourceId,null);
        }

        // position+1 <= size is the same as position < size. For example, with 3 items, position 3
        // fails the check and the view comes back without new text.
        if (arrList !=null && (position+1) <= arrList.size()) {

            //Getting current score row
            objRowItem=arrList.get(position);

            // The holder is built anew on every call and not stored on the view, so each row looks
            // up its text views again.
            clsRowLayoutViewHolder holder=new clsRowLayoutViewHolder();
            holder.tvPName=convertView.findViewById(R.id.idtvPName);
            holder.tvPName.setText(objRowItem.getPName());

            holder.tvScore=convertView.findViewById(R.id.idtvScore);
            holder.tvScore.setText(objRowItem.getScore());
        }
        return convertView;
    }
    public class clsRowLayoutViewHolder
    {
        public TextView tvPName;
        public TextView tvScore;
    }
}
