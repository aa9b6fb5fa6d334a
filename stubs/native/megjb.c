/* Stand-in for libmegjb, the billing SDK's native part: it only has to load. */
