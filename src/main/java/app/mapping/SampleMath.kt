package app.mapping

import kotlin.math.sqrt

object SampleMath {
    fun updateSamples(state: N.i, sample: a1.s_2) {
        // Clear both trackers when a new press starts
        if (a1.E_2.b(sample)) {
            (state.L as b1.c_2).d.fill(null)

            (state.L as b1.c_2).e = 0

            (state.M as b1.c_2).d.fill(null)

            (state.M as b1.c_2).e = 0

            (state.K) =
                0L
        }

        // A released sample adds no positions. If more than 40 has passed since the time kept in
        // state.K, both sets are cleared. K then always takes this event's time.
        val isReleased = a1.E_2.d(sample)
        val eventTime = sample.b
        if (!isReleased) {
            // Historical positions first, each packed as x in the high and y in the low 32 bits
            val entries = sample.c()
            val numentries = entries.size
            for (i in 0 until numentries) {
                val entry = entries.get(i) as a1.c_2
                val timestamp = entry.a
                val position = entry.c

                // The high 32 bits are x's float bits and the low 32 bits are y's, so each half is
                // reinterpreted, not converted.
                val x = Float.fromBits((position shr 32).toInt())
                val y = Float.fromBits(position.toInt())

                (state.L as b1.c_2).a(x, timestamp)
                (state.M as b1.c_2).a(y, timestamp)
            }

            // Then the current position
            val current = sample.l
            val x = Float.fromBits((current shr 32).toInt())
            val y = Float.fromBits(current.toInt())
            (state.L as b1.c_2).a(x, eventTime)
            (state.M as b1.c_2).a(y, eventTime)
        }

        // A release long after the last event clears the collected samples
        if (a1.E_2.d(sample) && eventTime - state.K > 40L) {
            (state.L as b1.c_2).d.fill(null)
            (state.L as b1.c_2).e = 0 // Reset index
            (state.M as b1.c_2).d.fill(null)
            (state.M as b1.c_2).e = 0
            (state.K) = 0L
        }

        (state.K) =
            eventTime
    }

    /**
     * Dot product of two equal length arrays.
     */
    fun dot(a: FloatArray, b: FloatArray): Float {
        // Loops over a's indices. If b is shorter this throws; extra entries in b are ignored.
        var sum = 0f

        for (i in a.indices) {
            sum += a[i] * b[i]
        }

        return sum
    }

    /**
     * Fit a polynomial a_0 * t^0 + a_1 * t^1 + a_2 * t^2 of degree at most 2 to the given data
     * by least squares.
     *
     * @param points       x values of the data points.
     * @param samples      y values of the data points.
     * @param numsamples   Number of data points to use.
     * @param coefficients Array that will be used to return the computed polynomial coefficients.
     */
    fun fitPolynomial(points: FloatArray, samples: FloatArray, numsamples: Int, coefficients: FloatArray) {
        // With zero samples, order would be -1 and no coefficient would be written. Only
        // coefficients[0..order] are set; coefficients must hold at least that many entries and
        // higher ones stay untouched.
        if (numsamples == 0) {
            d1.a_2.a("At least one point must be provided")
        }

        // The order of the polynomial is limited by the number of samples and is at most 2.
        val order = minOf(2, numsamples - 1)

        // The degree follows the sample count: one sample gives a constant, two a line, three or
        // more a parabola. For x = 3 the column of t is 1, 3, 9.
        val t = Array(order + 1) { FloatArray(numsamples) }
        for (i in 0 until numsamples) {
            val x = points[i]

            // Row p holds the p-th power of each x value.
            t[0][i] = 1f
            for (p in 1..order) {
                t[p][i] = t[p - 1][i] * x
            }
        }

        // Gram-Schmidt orthonormalization of the rows of t: v holds the orthonormal
        // vectors and A the upper triangular matrix of the decomposition.
        val v = Array(order + 1) { FloatArray(numsamples) }
        // v and A form a QR decomposition: row j of t equals the sum over m of A[m][j] * v[m]. So
        // v * samples equals A * coefficients.
        val A = Array(order + 1) { FloatArray(order + 1) }
        for (m in 0..order) {
            System.arraycopy(t[m], 0, v[m], 0, numsamples)
            // Projects onto the already-reduced v[m], one earlier vector at a time.
            for (j in 0 until m) {
                val proj = dot(v[m], v[j])
                for (k in 0 until numsamples) {
                    v[m][k] -= proj * v[j][k]
                }
            }

            // Guard against a zero length vector.
            var norm = sqrt(dot(v[m], v[m]).toDouble()).toFloat()
            // Repeated x values make a power row depend on earlier rows, leaving a zero vector.
            // Such a row is dropped: its vector is zeroed and its coefficient comes out as zero.
            if (norm < 0.000001f) {
                v[m].fill(0f)
                norm = 1f
            }

            // Normalize the vector to have a magnitude of one.
            val inverse = 1f / norm
            for (i in 0 until numsamples) {
                v[m][i] *= inverse
            }

            // Compute the row of A for this vector; entries below the diagonal are zero.
            for (j in 0..order) {
                if (j < m) A[m][j] = 0f else {
                    A[m][j] = dot(v[m], t[j])
                }
            }
        }

        // Solve for the coefficients by back substitution.
        for (m in order downTo 0) {
            // Solved from the highest order down, so each coefficients[j] with j > m is known
            // before it is subtracted.
            var C = dot(
                    v[m],
                    samples
            )

            // Subtract the contributions of the coefficients computed already.
            val A_m = A[m]
            for (j in order downTo m + 1) {
                C -= A_m[j] * coefficients[j]
            }

            // Divide by the diagonal to solve for the coefficient.
            coefficients[m] =
                if (A_m[m] == 0f) 0f else C / A_m[m]
        }
    }
}
