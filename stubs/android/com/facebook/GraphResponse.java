// Stand-in for the Facebook SDK's graph response (the answer's object or list goes to the callback).
package com.facebook;

public class GraphResponse {
    GraphResponse() {
    }
}
