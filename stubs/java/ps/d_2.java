package ps;

/**
 * Stand-in for the markdown library's default link resolver; links open through their URLSpan here.
 */
public class d_2 {
}
