package events;

/**
 * Posted when the user taps the next-chapter hint of an adventure: carries the current chapter, the
 * hinted chapter and the adventure.
 */
public class ChapterHintEvent {
    public final long currentChapterId;
    /**
     * The hinted chapter.
     */
    public final long chapterId;
    public final long adventureId;

    public ChapterHintEvent(long currentChapterId, long chapterId, long adventureId) {
        this.currentChapterId = currentChapterId;
        this.chapterId = chapterId;
        this.adventureId = adventureId;
    }
}
