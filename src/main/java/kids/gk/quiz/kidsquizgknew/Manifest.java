/*
 * Holds the package's C2D_MESSAGE permission name as a constant.
 */
package kids.gk.quiz.kidsquizgknew;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="kids.gk.quiz.kidsquizgknew.permission.C2D_MESSAGE";
    }
}
