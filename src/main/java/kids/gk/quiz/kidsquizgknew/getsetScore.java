/*
 * Holds one player name and score, both as strings and both changeable after construction.
 * clsAdpt_ScoreBoard reads them for each row.
 */
package kids.gk.quiz.kidsquizgknew;

public class getsetScore
{
    private String pname;
    private String score;

    public getsetScore(String pname, String score)
    {
        this.pname = pname;
        this.score=score;
    }

    public String getPName() {
        return pname;
    }

    public void setPName(String name) {
        this.pname = name;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }


}
