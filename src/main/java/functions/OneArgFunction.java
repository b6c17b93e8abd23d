package functions;

import kotlin.jvm.functions.Function1;

/** A function of one argument, taken by Kotlin's function types too. */
public interface OneArgFunction<P, R> extends Function1<P, R>
{
}
