package app.di

import android.content.Context
import dagger.hilt.EntryPoints

/**
 * The entry point [entryPoint] of the application's component, for code that the component does
 * not inject. The application (reached through [context]) holds the component.
 */
fun <T> entryPoint(context: Context, entryPoint: Class<T>): T =
    EntryPoints.get(context.applicationContext, entryPoint)
