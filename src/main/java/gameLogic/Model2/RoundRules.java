package gameLogic.Model2;

import app.cardgame.CardStrings;
import app.cardgame.GameResumer;

import com.badlogic.gdx.utils.Array;

import config.GameConfig;

import ui.UiUtils;

import gameLogic.controller.GameController;

import java.util.ArrayList;
import java.util.List;

import app.game.table.RoundManager;

/**
 * Static rules for one round, applied to the RoundData singleton. Seat positions run 0 to 3.
 */
public class RoundRules {
    // <editor-fold defaultstate="collapsed" desc="EVENT">
    public static List<String> cardsToStrings(Array<CardModel> cards)
    {
        List<String> s = new ArrayList<String>();
        for(CardModel c:cards){
            s.add(c.getDisplayName());
        }
        return s;
    }
    
    /**
     * Order matters. The cards leave the hand and become the table cards before the evaluation,
     * and round.save() runs last so it stores the new leader and bonus state.
     */
    public static void playCards(int position, Array<CardModel> cards)
    {
        // CHANGE CARDS STATE
        RoundData round = RoundData.getInstance();
        round.getCardSet(position).removeAll(cards);
        round.setPlayedCards(cards);
        round.setLastPlayedId(position);
        
        // The bonus position recorded here decides who collects in settleBonus when the round
        // ends.
        applyEvaluation(cards, position);
        
        round.save();
    }
    
    // Parse Data
    public static CardModel parseCard(String c) {
        // The rank parsed from the code is cast to byte, and the suit letter goes through suitOf,
        // so an unknown suit letter resolves to SPADE.
        return RoundData.getCard((byte) CardStrings.rankOffset(c), suitOf(CardStrings.lastChar(c)));
    }

    public static Array<CardModel> parseCards(List<String> cards) {
        Array<CardModel> result = new Array<CardModel>();

        for (String c : cards) {
            result.add(parseCard(c));
        }

        return result;
    }
    
    public static void advanceTurn(Runnable afterFunc)
    {
        // Only the host advances turns. On other clients this returns at once and afterFunc never
        // runs.
        if(!GameController.instance.isHost()) return;
        
        RoundData round = RoundData.getInstance();
        round.nextTurn(GameResumer.getActiveFlag());
        
        // When a winner exists and the turn has come back to a seat that is both leader and
        // opener, lead and turn pass to the next seat from turn + 1 before the end check below,
        // if a seat is still in the round to take them.
        if(round.isRoundOver() && round.countActivePlayers() > 0 && round.getTurnId() == round.getLastPlayedId() && round.getTurnId() == round.getLastWinId()){
            int next = round.nextActivePlayer(round.turnId + 1);
            
            round.setLastPlayedId(next);
            round.setTurnId(next);
        }

        // The round ends when the turn returns to the leader or someone has won. History is
        // cleared before resetSkipped, and afterFunc runs only in this case.
        if(round.getTurnId() == round.getLastPlayedId() || round.isRoundOver())
        {
            round.getPlayedCards().clear();
            round.resetSkipped();
            
            // A loser of -1 means no one lost, so no bonus coins move. The bonus is still cleared.
            if(round.getLastBurntToyId() != -1)
                settleBonus();
            
            round.reset();
            
            // After round complete
            afterFunc.run();
        }
    }

    public static void skipTurn(int position)
    {
        RoundData round = RoundData.getInstance();
        round.getPlayerStates()[position] = RoundData.PlayerState.SKIPED;
        
        // If the table is empty, the lead passes to the next seat after the skipping player.
        if(round.playedCards.size <= 0) round.setLastPlayedId(round.nextActivePlayer(position));
    }
    
    public static void markDead(int position)
    {
        RoundData.getInstance().markDead(position);
    }
    
    public static void markWinner(int position)
    {
        RoundData.getInstance().markWinner(position);
    }
    // </editor-fold>
    
    public static void logCards(List<String> cards)
    {
        String text = "";
        
        for(String c:cards){
            text += c + ",";
        }
        
        UiUtils.log(text);
    }
    
    // CARD SUIT CONVERTER
    // ******************************************
    private static CardModel.Suit suitOf(char suitChar)
    {
        // 'c', 'd', 'h' map to their suits. 's' and any other character map to SPADE.
        switch(suitChar)
        {
            case 'c': return CardModel.Suit.CLUB;
            case 'd': return CardModel.Suit.DIAMOND;
            case 'h': return CardModel.Suit.HEART;
            case 's':
            default:  return CardModel.Suit.SPADE;    
        }
    }
    
    public static void setHand(int position, List<String> cards)
    {
        CardSet set = RoundData.getInstance().getCardSet(position);
        set.getCards().clear();
        
        String text = position + ":";
        
        for(String c:cards){
            CardModel card = parseCard(c);
            set.add(card);
            
            // The label text is built but never logged or returned.
            text += card.getKey() + ",";
        }
        
        set.sort();
    }
    
    // SUBCLASS
    // *************************************************************************
    // When choose cards
    private static void applyEvaluation(Array<CardModel> compareCards, int position)
    {
        RoundData round = RoundData.getInstance();
        CardSet.EvalueType typeSet = CardSetRules.getSetType(compareCards);
        
        //***************************
        // EVALUATE SCORE (TOY TYPE)
        //***************************
        int totalScore = 0;
        
        for(RoundData.ToyType toy:round.getToys())
        {
            totalScore += toyScore(toy);
        }
        
        // The toy score sums the toys held before this play's toys are added.
        round.setLastToyMultiply(totalScore);
        
        // A single or pair of rank 12 triggers bonus toys. Each red card (DIAMOND or HEART) adds
        // HEODO, each other card adds HEODEN.
        if( (typeSet == CardSet.EvalueType.SINGLE || typeSet == CardSet.EvalueType.PAIR) && compareCards.get(0).getRank() == 12 )
        {
            round.getLastToyMultiply();
            
            for(int i=0; i < compareCards.size; i++)
            {
                if(compareCards.get(i).getSuit() == CardModel.Suit.DIAMOND || 
                   compareCards.get(i).getSuit() == CardModel.Suit.HEART  )
                        round.addToy(RoundData.ToyType.HEODO);
                
                else round.addToy(RoundData.ToyType.HEODEN);
            }
            
            // Pair Evaluation
            if(typeSet == CardSet.EvalueType.PAIR) {
                // Ordinals 0 and 1 (SPADE, CLUB) are black, 2 and 3 (DIAMOND, HEART) red, as in the
                // single-card branch above.
                if(compareCards.get(0).suit.ordinal() <= 1 && compareCards.get(1).suit.ordinal() <= 1 )// DEN DEN
                    round.addToy(RoundData.ToyType.DOIHEO_DEN);
                
                if(compareCards.get(0).suit.ordinal() >= 2 && compareCards.get(1).suit.ordinal() >= 2 )// DO DO
                    round.addToy(RoundData.ToyType.DOIHEO_DO);

                if( (compareCards.get(0).suit.ordinal() <= 1 && compareCards.get(1).suit.ordinal() >= 2) || 
                    (compareCards.get(0).suit.ordinal() >= 2 && compareCards.get(1).suit.ordinal() <= 1) )
                        round.addToy(RoundData.ToyType.DOIHEO_1DO1DEN);
            }
            
            round.setLastToyId(position);
        }
        else if( typeSet == CardSet.EvalueType.FOUR_OF_KIND || typeSet == CardSet.EvalueType.PAIR_STRAINGHT )
        {
            round.getLastToyMultiply();
            
            if(typeSet == CardSet.EvalueType.FOUR_OF_KIND) {
                round.addToy(RoundData.ToyType.TUQUY);
            }
            else {
                // A six-card pair straight is three pairs (BADOITHONG). Any other length counts as
                // BONDOITHONG.
                if(compareCards.size == 6) round.addToy(RoundData.ToyType.BADOITHONG);
                else round.addToy(RoundData.ToyType.BONDOITHONG);
            }
            
            // The previous holder is kept before the bonus position moves to this player. The
            // single/pair branch above does not do this.
            round.setLastBurntToyId(round.getLastToyId());
            round.setLastToyId(position);
        }
    }
    
    private static int toyScore(RoundData.ToyType toy)
    {
        if( toy == RoundData.ToyType.DOIHEO_DEN ) return 2;
        if( toy == RoundData.ToyType.DOIHEO_DO ) return 4;
        if( toy == RoundData.ToyType.DOIHEO_1DO1DEN ) return 3;
        if( toy == RoundData.ToyType.HEODEN ) return 1;
        if( toy == RoundData.ToyType.HEODO ) return 2;
        if( toy == RoundData.ToyType.BADOITHONG ) return 2;
        if( toy == RoundData.ToyType.BONDOITHONG ) return 4;
        if( toy == RoundData.ToyType.TUQUY ) return 3;
        
        // Any toy not listed scores 1.
        return 1;
    }
    
    // When round end
    private static void settleBonus()
    {
        RoundData round = RoundData.getInstance();
        
        // Player lose bonus coins
        round.loseBonus(round.getLastBurntToyId());
        
        long bonusCoin;
        RoundData.PlayerState state = RoundData.PlayerState.PLAYING;
        
        int bonusPos = round.getLastToyId();
        int losePos = round.getLastBurntToyId();
        
        // The coin amount is getLastToyMultiply() times the configured toy coin base. For example, 3 ×
        // 100 gives 300.
        bonusCoin = round.getLastToyMultiply() * GameConfig.getToyCoinBase();
        
        // Coins move only if the bonus holder is the player whose turn it is, and the loser is
        // still PLAYING or SKIPED. The holder gains exactly what the loser pays.
        if(bonusCoin > 0 && bonusPos == round.getTurnId())
        {
            state = round.getPlayerStates()[losePos];
            if(state == RoundData.PlayerState.PLAYING || state == RoundData.PlayerState.SKIPED)
            {
                // Apply coin
                RoundManager.instance.applyScore(bonusPos, bonusCoin);
                RoundManager.instance.applyScore(losePos, -bonusCoin);
            }
        }
        
        // Clear Bonus
        round.reset();
    }
    
    public static int findInstantWinner()
    {
        // The search starts at the last winner, or at seat 0 if there is none, and checks each of
        // the four seats once.
        int start = RoundData.getWinnerId();
        int pos;
        
        if(start == -1) start = 0;
        
        for(int i=0;i<4;i++)
        {
            pos = start + i;
            
            // Wrap around the four seats
            if(pos > 3) pos -= 4;
            
            Array<CardModel> sortedCards = CardSetRules.sortCards(RoundData.getInstance().getCardSet(pos).getCards(),true);
            Array found = new Array();
            
            found = CardSetRules.findPairStraight(sortedCards);
            // A seat wins the round at once if it shows any of these hand patterns. The seat
            // returned is the first match in seat order from start, and -1 means none matched.
            if(found != null && found.size == 10) return pos;
            
            found = CardSetRules.findStraight(sortedCards);
            if(found != null && found.size >= 12) return pos;
            
            found = CardSetRules.findPairs(sortedCards);
            if(found != null && found.size == 12) return pos;
            
            found = CardSetRules.findFourOfKind(sortedCards);
            
            // Unlike the checks above, this one has no null guard on found.
            if(found.size >= 4 && ((CardModel) found.get(found.size - 1)).getRank() == 12) return pos;
        }
        
        return -1;
    }
}
