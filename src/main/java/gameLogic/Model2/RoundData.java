/*
 * Holds the state of one four-seat round: the hands dealt from a fixed deck, each seat's state,
 * turn tracking, the last played cards and the toys on the table. createInstance builds a round
 * and stores it as the instance that the static beginPlay acts on. The constructor shuffles and
 * deals, and reset clears the toy fields. nextTurn, markWinner and markDead then move the round
 * forward. The static winnerId outlives each round and picks the starting seat of the next one.
 * save and load write turn ids, toy ids, seat states and finish order to "roundData.txt" through
 * JsonHelper.
 */
package gameLogic.Model2;

import ui.UiUtils;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.JsonValue;

import gamerules.JsonHelper;

import java.util.List;

public class RoundData {
    public static enum ToyType{HEODEN, HEODO, DOIHEO_DEN, DOIHEO_DO,DOIHEO_1DO1DEN, BADOITHONG,TUQUY,BONDOITHONG}
    public static enum PlayerState{PLAYING, SKIPED, WON, DEAD;
        private static PlayerState[] cvalues=null;
        /**
         * Fills the cache with values() on first use. The id must be 0..3, or the array lookup
         * throws.
         */
        public static PlayerState fromInt(int id){
            if(cvalues==null)
                cvalues = values();
            return cvalues[id];
        }}
    /**
     * Stays null until createInstance runs.
     */
    private static RoundData instance= null;
    /**
     * Static, so the first finisher of one round is still here when the next RoundData is built;
     * -1 means no round has a winner yet.
     */
    private static int winnerId = -1;

    /**
     * Stores each card at index suit ordinal × 13 + rank, which is the layout getCard relies on.
     */
    static CardModel[] deck = new CardModel[52];
    static int cursor=0;
    static{
        // Fills all four suits for each rank in one loop pass: rank i of suit k goes to index i +
        // 13k.
        for(byte i=0;i<13; i++){
            deck[i]= new CardModel(i, CardModel.Suit.SPADE);
            deck[i+13]= new CardModel(i, CardModel.Suit.CLUB);
            deck[i+26]= new CardModel(i, CardModel.Suit.DIAMOND);
            deck[i+39]= new CardModel(i, CardModel.Suit.HEART);
        }
        cursor=0;
    }

    /**
     * Cleared by reset, appended by addToy and logged by loseBonus.
     */
    Array<ToyType> toys = new Array<ToyType>();
    /**
     * Each seat starts at -1. markWinner sets its finish place from 0, and markDead sets -2.
     */
    public byte[] winIds = {-1,-1,-1,-1};
    public CardModel[] cards = new CardModel[52];;
    PlayerState[] playerStates= new PlayerState[4];
    /**
     * setPlayedCards replaces this array's contents in place, so a reference taken from
     * getPlayedCards keeps seeing the latest play.
     */
    Array<CardModel> playedCards= new Array<CardModel>();

    int turnId;
    int lastPlayedId;
    int lastWinId;
    int lastToyId;
    int lastToyMultiply;

    /**
     * One hand per seat, indexed by seat id.
     */
    CardSet[] cardSets;

    int lastBurntToyId;

    public static RoundData getInstance() {
        return instance;
    }

    public RoundData(){
        // Copies the deck's references into the round's own array, so shuffling leaves the static
        // deck order intact.
        for(int i=0;i<52; i++)
            cards[i]=deck[i];

        cards= CardSetRules.shuffleCards(cards, 100);
        String cardIds="";
        for (int i=0; i<52; i++){
            cardIds+=(cards[i].getRank()+cards[i].getSuit().ordinal()*13)+",";
        }

        for(int i=0; i<4; i++){
            playerStates[i]=PlayerState.PLAYING;
        }
        // The seat that finished first last round starts; on the first round, seat 0 starts.
        if(this.winnerId==-1)
            turnId=0;
        else
            turnId=this.winnerId;

        // The starting seat counts as the last player, so nextTurn falls back to it when nobody is
        // PLAYING.
        lastPlayedId=turnId;
        lastWinId=-1;

        cardSets=new CardSet[4];
        //building cardsets
        for(int i=0;i<4;i++){
            cardSets[i]= new CardSet();
            // Seat i takes shuffled cards i × 13 through i × 13 + 12, so seat 2 gets indices
            // 26..38.
            for(int j=0; j<13; j++){
                cardSets[i].add(cards[j+i*13]);
            }
            cardSets[i].sort();
        }
        reset();
    }

    public static RoundData createInstance(){
        instance= new RoundData();
        return instance;
    }

    /**
     * The seat whose turn it is plays: it is back in the trick, even if it passed earlier in it.
     */
    public static void beginPlay() {
        // createInstance must have run first, because this acts on the static instance.
        instance.playerStates[instance.turnId] = PlayerState.PLAYING;
    }

    public static int getWinnerId() {
        return winnerId;
    }

    /**
     * Parses each id with RoundRules.parseCard and counts weak leftovers, returning whether the
     * count is above the threshold.
     */
    public static boolean hasExcessGarbage(List<String> cardIds,int threshold ) {
        CardSet set= new CardSet();
        for (String s : cardIds) {
            set.add(RoundRules.parseCard(s));
        }
        set.sort();
        // A hand in which listBombTypes finds anything is never reported as having excess garbage.
        if(CardSetRules.listBombTypes(set.getCards()).size>0) return false;

        // The keys of the map built here are the groups that the loop below scores.
        Array<CardSet> tempSet= CardSetRules.groupConsecutive(set.getCards());
        ArrayMap<CardSet, Integer> cards= CardSetRules.mapSetsToScore(tempSet);
        cards= CardSetRules.addSingleCards(set.getCards(), cards, false);
       int garbageCount=0;
        for (int i = 0; i<cards.size; i++){
            // A lone card of rank below 8 counts 1, or 2 if its rank is below 3; a group of two
            // whose first card's rank is below 2 counts 1. For example, singles of rank 1 and rank
            // 5 plus a pair of rank 0 count 2 + 1 + 1 = 4, which beats a threshold of 3.
            if (cards.getKeyAt(i).getCards().size==1 && cards.getKeyAt(i).getCards().get(0).getRank()<8){
                if(cards.getKeyAt(i).getCards().get(0).getRank()<3){
                    garbageCount++;

                }
                garbageCount++;
            }
            else if (cards.getKeyAt(i).getCards().size==2 && cards.getKeyAt(i).getCards().get(0).getRank()<2){
                garbageCount++;
            }
            for(int j=0; j<cards.getKeyAt(i).getCards().size; j++){
                set.getCards().removeValue(cards.getKeyAt(i).getCards().get(j), true);
            }
        }
        UiUtils.log("GarbageCount: "+garbageCount);
        return garbageCount>threshold;
    }

    public static CardModel getCard(int rank, CardModel.Suit suit) {
        // Uses the same index layout as the static initializer, so getCard(4, DIAMOND) reads
        // deck[2 × 13 + 4] = deck[30].
        int index= suit.ordinal()*13+rank;
        return deck[index];
    }

    /**
     * Puts every passed seat back into play; WON and DEAD seats are untouched.
     */
    public void resetSkipped(){
        for(int i=0; i<4; i++){
            if(playerStates[i]==PlayerState.SKIPED)
                playerStates[i]=PlayerState.PLAYING;
        }
    }

    public void reset(){
        lastBurntToyId=-1;
        lastToyId=-1;
        lastToyMultiply=0;
        toys.clear();
    }

    public void setLastBurntToyId(int lastBurntToyId) {
        this.lastBurntToyId = lastBurntToyId;
    }

    /**
     * Writes the static field, so the value also sets the starting seat of the next RoundData.
     */
    public void setWinnerId(int winnerId) {
        this.winnerId = winnerId;
    }

    public void setLastPlayedId(int lastPlayedId) {
        this.lastPlayedId = lastPlayedId;
    }

    public void setLastToyId(int lastToyId) {
        this.lastToyId = lastToyId;
    }

    public void setLastToyMultiply(int lastToyMultiply) {
        this.lastToyMultiply = lastToyMultiply;
    }

    /**
     * Marks the seat WON before counting, so the first finisher gets place 0 and becomes the
     * static winnerId. The third finisher gets place 2.
     */
    public byte markWinner(int id){
        playerStates[id]=PlayerState.WON;
        winIds[id]=(byte) (countWon()-1);
        lastWinId=id;
        if(winIds[id]==0)
            winnerId=id;
        return winIds[id];
    }

    public void setTurnId(int turnId) {
        this.turnId = turnId;
    }

    /**
     * Returns the seat itself if it is still in the round; otherwise it moves on, wrapping after
     * seat 3. From seat 3 with seat 3 WON, it checks seat 0 next.
     */
    public int nextActivePlayer(int id){
        if(id>3) id=0;

        if(playerStates[id]==PlayerState.WON || playerStates[id]==PlayerState.DEAD)
            return nextActivePlayer(++id);

        return id;
    }

    /**
     * Reads back only the fields that save writes; the JSON key names must match save's exactly.
     */
    public void load(){
        JsonValue object=JsonHelper.readJson("roundData.txt");
        turnId=object.getInt("turnId");
        lastPlayedId=object.getInt("lastPlayedId");
        lastWinId=object.getInt("lastWinId");
        lastToyId= object.getInt("lastToyId");
        lastToyMultiply= object.getInt("lastToyMultiply");
        lastBurntToyId=object.getInt("lastBurntToyId");

        JsonValue array= object.get("playerStats");
        // Seat states are stored by enum name, and valueOf throws on any name it does not know.
        for(int i=0; i<array.size; i++)
            playerStates[i]=PlayerState.valueOf(array.getString(i));
        array= object.get("winIds");
        for(int i=0; i<array.size; i++)
            winIds[i]=array.getByte(i);
        UiUtils.log(object.toString());
    }

    public void save(){
        JsonValue object= new JsonValue(JsonValue.ValueType.object);

        object.addChild("turnId", new JsonValue(turnId));
        object.addChild("lastPlayedId", new JsonValue(lastPlayedId));
        object.addChild("lastWinId", new JsonValue(lastWinId));
        object.addChild("lastToyId", new JsonValue(lastToyId));
        object.addChild("lastToyMultiply", new JsonValue(lastToyMultiply));
        object.addChild("lastBurntToyId", new JsonValue(lastBurntToyId));

        // Seats are written in order 0..3, so load can restore them by array position.
        JsonValue array= new JsonValue(JsonValue.ValueType.array);
        array.addChild(new JsonValue(playerStates[0].toString()));
        array.addChild(new JsonValue(playerStates[1].toString()));
        array.addChild(new JsonValue(playerStates[2].toString()));
        array.addChild(new JsonValue(playerStates[3].toString()));
        JsonValue array2= new JsonValue(JsonValue.ValueType.array);
        array2.addChild(new JsonValue(winIds[0]));
        array2.addChild(new JsonValue(winIds[1]));
        array2.addChild(new JsonValue(winIds[2]));
        array2.addChild(new JsonValue(winIds[3]));

        object.addChild("playerStats", array);
        object.addChild("winIds", array2);

        JsonHelper.writeJson("roundData.txt", object);

    }

    public void markDead(int id){
        playerStates[id]=PlayerState.DEAD;
        // -2 marks a dead seat in winIds, apart from -1 (not finished) and finish places from 0.
        winIds[id]=-2;
    }


    /**
     * The seat that was cut loses the toys on the table; settleBonus moves the coins.
     */
    public void loseBonus(int id){
        // Only logs the seat, the current multiplier and the toys; no state changes here.
        UiUtils.log("Player " + id + " loses bonus " + lastToyMultiply + " " + toys);
    }

    public void addToy(ToyType toy){
        toys.add(toy);
    }

    public void setPlayedCards(Array<CardModel> array){
        playedCards.clear();
        // Copies the given cards in, so later changes to the caller's array do not affect the
        // stored play.
        playedCards.addAll(array);
    }

    public int getLastBurntToyId() {
        return lastBurntToyId;
    }

    public int getLastPlayedId() {
        return lastPlayedId;
    }

    public int getLastToyId() {
        return lastToyId;
    }

    public int getLastToyMultiply() {
        return lastToyMultiply;
    }

    public int getLastWinId() {
        return lastWinId;
    }

    public CardSet getCardSet(int id){
        return cardSets[id];
    }

    public PlayerState getPlayerState(int id){
        return playerStates[id];
    }

    public PlayerState[] getPlayerStates() {
        return playerStates;
    }

    /**
     * Both PLAYING and SKIPED seats count as active.
     */
    public int countActivePlayers(){
        int count=0;
        for(int i=0; i<4; i++){
            if(playerStates[i]==PlayerState.SKIPED|| playerStates[i]==PlayerState.PLAYING)
                count++;

        }
        return count;
    }

    public Array<CardModel> getPlayedCards() {
        return playedCards;
    }

    public Array<ToyType> getToys() {
        return toys;
    }

    public int getTurnId() {
        return turnId;
    }

    public int countWon(){
        int count=0;
        for(int i=0;i<4;i++){
            if (playerStates[i]==PlayerState.WON) count++;
        }
        return count;
    }

    /**
     * The round ends once no seat is PLAYING; SKIPED seats alone do not keep it open.
     */
    public boolean isRoundOver(){
        for(int i=0;i<4;i++){
            if (playerStates[i]==PlayerState.PLAYING) return false;
        }
        return true;
    }

    /**
     * With stopAtSeatZero set, stopping at player 0 ignores that player's state. Otherwise
     * non-PLAYING seats are skipped. If nobody is PLAYING, the turn returns to lastPlayedId, which
     * also ends the recursion.
     */
    public void nextTurn(boolean stopAtSeatZero) {
        turnId++;

        // Wraps seat 3 around to seat 0.
        if (turnId > 3) turnId = 0;
        if (turnId == 0 && stopAtSeatZero) return;
        if (playerStates[turnId] != PlayerState.PLAYING) {
            if (isRoundOver()){
                turnId = lastPlayedId;
            }
            else
                nextTurn(stopAtSeatZero);
        }
    }



}
