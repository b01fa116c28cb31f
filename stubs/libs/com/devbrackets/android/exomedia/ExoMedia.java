// Stand-in for ExoMedia 4 (com.devbrackets.android:exomedia): keeps the data-source provider the app sets.
package com.devbrackets.android.exomedia;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

public class ExoMedia {
    public interface DataSourceFactoryProvider {
        DataSource.Factory provide(String userAgent, TransferListener listener);
    }

    /**
     * This stub only stores the provider, while the real library's players read it to build their
     * media sources.
     */
    private static DataSourceFactoryProvider dataSourceFactoryProvider;

    public static void setDataSourceFactoryProvider(DataSourceFactoryProvider provider) {
        dataSourceFactoryProvider = provider;
    }

    public static DataSourceFactoryProvider getDataSourceFactoryProvider() {
        return dataSourceFactoryProvider;
    }
}
