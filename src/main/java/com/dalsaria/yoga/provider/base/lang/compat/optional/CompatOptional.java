/*
 * Holds at most one non-null value so callers can test, transform or unwrap it without writing
 * null checks. A null field is the only sign of emptiness. The private constructors either leave
 * the field null or pass the value through ObjectsCompat.requireNonNull, and every method branches
 * on that field. All empty instances are one shared static object, so map, flatMap and filter can
 * return it without allocating.
 */
package com.dalsaria.yoga.provider.base.lang.compat.optional;

import com.dalsaria.yoga.provider.base.lang.compat.ObjectsCompat;
import com.dalsaria.yoga.provider.functional.Consumer;
import com.dalsaria.yoga.provider.functional.Function;
import com.dalsaria.yoga.provider.functional.Predicate;
import com.dalsaria.yoga.provider.functional.Supplier;

import java.util.NoSuchElementException;

public class CompatOptional<T> {
    /**
     * This is the one shared empty instance. empty() casts it to whatever element type the caller
     * asks for, and the cast cannot yield a wrongly typed element because the instance holds no
     * value.
     */
    private static final CompatOptional<?> EMPTY = new CompatOptional<>();

    private final T value;

    private CompatOptional() {
        this.value = null;
    }

    private CompatOptional(T value) {
        // of() routes through here, so a null argument goes to ObjectsCompat.requireNonNull
        // instead of being stored; use ofNullable for values that may be null.
        this.value = ObjectsCompat.requireNonNull(value);
    }

    public static<T> CompatOptional<T> empty() {
        @SuppressWarnings("unchecked")
        CompatOptional<T> t = (CompatOptional<T>) EMPTY;
        return t;
    }


    public static <T> CompatOptional<T> of(T value) {
        return new CompatOptional<>(value);
    }

    public static <T> CompatOptional<T> ofNullable(T value) {
        return value == null ? empty() : of(value);
    }

    public T get() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    public boolean isPresent() {
        return value != null;
    }

    public void ifPresent(Consumer<? super T> consumer) {
        if (value != null)
            consumer.accept(value);
    }

    public CompatOptional<T> filter(Predicate<? super T> predicate) {
        ObjectsCompat.requireNonNull(predicate);
        // An empty optional is returned unchanged without calling the predicate. A present value
        // that passes also returns this same instance.
        if (!isPresent())
            return this;
        else
            return predicate.test(value) ? this : empty();
    }

    public <U> CompatOptional<U> map(Function<? super T, ? extends U> mapper) {
        ObjectsCompat.requireNonNull(mapper);
        if (!isPresent())
            return empty();
        else {
            // A mapper that returns null gives an empty result through ofNullable instead of
            // failing.
            return CompatOptional.ofNullable(mapper.apply(value));
        }
    }

    public <U> CompatOptional<U> flatMap(Function<? super T, CompatOptional<U>> mapper) {
        ObjectsCompat.requireNonNull(mapper);
        if (!isPresent())
            return empty();
        else {
            // Unlike map, the mapper's result is returned as it is, not wrapped, and a null result
            // is handed to ObjectsCompat.requireNonNull.
            return ObjectsCompat.requireNonNull(mapper.apply(value));
        }
    }

    public T orElse(T other) {
        return value != null ? value : other;
    }

    public T orElseGet(Supplier<? extends T> other) {
        // The supplier is called only when no value is present.
        return value != null ? value : other.get();
    }

    public <X extends Throwable> T orElseThrow(Supplier<? extends X> exceptionSupplier) throws X {
        if (value == null) {
            throw exceptionSupplier.get();
        } else {
            return value;
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Two empty optionals compare equal because both fields are null. Present values are
        // compared with their own equals.
        return this == obj || (obj instanceof CompatOptional
                && ObjectsCompat.equals(value, ((CompatOptional<?>) obj).value));
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hashCode(value);
    }

    @Override
    public String toString() {
        return value != null
                ? String.format("OptionalCompat[%s]", value)
                : "OptionalCompat.empty";
    }
}
