package app.binders;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.othermodels.RankingItem;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineRanking;
import com.soltator.views.WineRankingStatsCard;

import java.text.NumberFormat;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.callbacks3.RunnableDispatcher;
import database.DatabaseHelper;

/**
 * The vintage page's ranking card: reads the stored rankings of the vintage's wine off the main
 * thread and shows its world and region ranks on the card.
 */
public final class RankingStatsCardPresenter {
    public static final int VIEW_TYPE = 14;

    private static final Executor executor = Executors.newSingleThreadExecutor();

    public Vintage vintage;
    public RankingItem worldRanking;
    public RankingItem regionRanking;
    public RankingStatsCardHolder holder;

    /** "#rank"; empty without a rank. */
    public static String formatRank(RankingItem item) {
        return item.rank != null ? "#" + NumberFormat.getIntegerInstance().format(item.rank) : "";
    }

    /** Loads the wine's rankings and shows them on the card once it is bound to one. */
    public void bind(Vintage vintage) {
        if (vintage == null || vintage.wine_id == null) {
            return;
        }
        executor.execute(() -> {
            WineRanking ranking = DatabaseHelper.getDaoSession().getWineRankingDao().load(vintage.wine_id);
            worldRanking = ranking != null ? ranking.getGlobal() : null;
            regionRanking = ranking != null ? ranking.getRegion() : null;
            RankingStatsCardHolder cardHolder = holder;
            if (cardHolder != null) {
                cardHolder.statsCard.post(new RunnableDispatcher(14, this, cardHolder));
            }
        });
    }

    public static final class RankingStatsCardHolder extends RecyclerView.ViewHolder {
        public final WineRankingStatsCard statsCard;

        public RankingStatsCardHolder(WineRankingStatsCard statsCard) {
            super(statsCard);
            this.statsCard = statsCard;
        }
    }
}
