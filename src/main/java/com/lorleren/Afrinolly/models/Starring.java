package com.lorleren.Afrinolly.models;

import java.util.List;

/**
 * The cast: a list of actors when isList is non-zero, else a comma-separated actorString.
 */
public class Starring {
    public int isList;
    public List<Actor> actors;
    public String actorString;

    public Starring(int isList, List<Actor> actors) {
        this.isList = isList;
        this.actors = actors;
    }
}
